/*
 * Attaches VerifyCodeAct's four annotated views to its fields and routes clicks on the get-code
 * link and the confirm button to the activity's single onClick. The activity then switches on the
 * view id.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;
import com.cyralor.user.views.ClearEditText;

// Generated code from Butter Knife. Do not modify!
public class VerifyCodeAct$$ViewBinder<T extends VerifyCodeAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if a layout lacks one of these ids, so the layout must contain all
   * four; the debouncing listener filters out rapid repeat clicks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cd_phone, "field 'cdPhone'");
    target.cdPhone = finder.castView(view, R.id.cd_phone, "field 'cdPhone'");
    view = finder.findRequiredView(source, R.id.cd_code, "field 'cdCode'");
    target.cdCode = finder.castView(view, R.id.cd_code, "field 'cdCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared, and the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.cdPhone = null;
    target.cdCode = null;
    target.tvGetCode = null;
    target.btnSure = null;
  }
}
