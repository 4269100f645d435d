/*
 * Fills RealApproveAct's view fields from its layout and sends clicks on the submit and retry
 * buttons to its onClick. bind looks up each id with findRequiredView, casts the view to the
 * field's type and stores it. The message string names the field or method for the error
 * ButterKnife raises when an id is missing from the layout. unbind is reached from the activity's
 * onDestroy through ButterKnife.unbind and nulls every field.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;
import com.cyralor.user.views.ClearEditText;

public class RealApproveAct$$ViewBinder<T extends RealApproveAct> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_id_num, "field 'etIdNum'");
    target.etIdNum = finder.castView(view, R.id.et_id_num, "field 'etIdNum'");
    view = finder.findRequiredView(source, R.id.act_real_image, "field 'actRealImage'");
    target.actRealImage = finder.castView(view, R.id.act_real_image, "field 'actRealImage'");
    view = finder.findRequiredView(source, R.id.act_real_state_text, "field 'actRealStateText'");
    target.actRealStateText = finder.castView(view, R.id.act_real_state_text, "field 'actRealStateText'");
    view = finder.findRequiredView(source, R.id.act_real_name_text, "field 'actRealNameText'");
    target.actRealNameText = finder.castView(view, R.id.act_real_name_text, "field 'actRealNameText'");
    view = finder.findRequiredView(source, R.id.act_real_num_text, "field 'actRealNumText'");
    target.actRealNumText = finder.castView(view, R.id.act_real_num_text, "field 'actRealNumText'");
    view = finder.findRequiredView(source, R.id.act_state_layout, "field 'actStateLayout'");
    target.actStateLayout = finder.castView(view, R.id.act_state_layout, "field 'actStateLayout'");
    // This view is both stored and given a listener, so its lookup message names both the field
    // and the method.
    view = finder.findRequiredView(source, R.id.act_real_btn_commit_again, "field 'act_real_btn_commit_again' and method 'onClick'");
    target.act_real_btn_commit_again = finder.castView(view, R.id.act_real_btn_commit_again, "field 'act_real_btn_commit_again'");
    // Both buttons share one onClick, which tells them apart by view id. DebouncingOnClickListener
    // ignores rapid repeat clicks, so a quick double tap on submit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_real_approve_layout, "field 'act_real_approve_layout'");
    target.act_real_approve_layout = finder.castView(view, R.id.act_real_approve_layout, "field 'act_real_approve_layout'");
    // Only a listener is set here; the submit button is kept in no field.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etIdNum = null;
    target.actRealImage = null;
    target.actRealStateText = null;
    target.actRealNameText = null;
    target.actRealNumText = null;
    target.actStateLayout = null;
    target.act_real_btn_commit_again = null;
    target.act_real_approve_layout = null;
  }
}
