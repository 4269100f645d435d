/*
 * Connects ForgetPwdNextAct to its layout. bind stores the two password fields and attaches a
 * click listener to the confirm button that forwards to the activity's onClick. unbind clears both
 * fields.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;
import com.cyralor.user.views.ClearEditText;

public class ForgetPwdNextAct$$ViewBinder<T extends ForgetPwdNextAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forgetpwdnext_pwd, "field 'cdPwd'");
    target.cdPwd = finder.castView(view, R.id.forgetpwdnext_pwd, "field 'cdPwd'");
    view = finder.findRequiredView(source, R.id.forgetpwdnext_againpwd, "field 'cdAgain'");
    target.cdAgain = finder.castView(view, R.id.forgetpwdnext_againpwd, "field 'cdAgain'");
    view = finder.findRequiredView(source, R.id.forgetpwdnext_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the two field references are cleared; the button's listener stays attached.
   */
  @Override public void unbind(T target) {
    target.cdPwd = null;
    target.cdAgain = null;
  }
}
