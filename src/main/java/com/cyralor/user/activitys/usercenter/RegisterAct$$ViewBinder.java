/*
 * Connects RegisterAct's annotated fields to their views and routes clicks on the get-code,
 * agreement and confirm views to RegisterAct.onClick. bind looks up each id in the inflated
 * layout, fails through findRequiredView when one is absent, and casts the view to the field's
 * type. unbind only clears the five fields. ButterKnife.bind and ButterKnife.unbind in RegisterAct
 * are what call these two methods.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;
import com.cyralor.user.views.ClearEditText;

public class RegisterAct$$ViewBinder<T extends RegisterAct> implements ButterKnife.ViewBinder<T> {
  /**
   * The parameters are final because the anonymous listeners below capture target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.regist_phone, "field 'cdPhone'");
    target.cdPhone = finder.castView(view, R.id.regist_phone, "field 'cdPhone'");
    view = finder.findRequiredView(source, R.id.regist_getauthcode, "field 'getAuthCode' and method 'onClick'");
    target.getAuthCode = finder.castView(view, R.id.regist_getauthcode, "field 'getAuthCode'");
    // DebouncingOnClickListener forwards a tap to doClick and drops repeated taps that come in too
    // quickly, so a fast double tap reaches onClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.regist_authcode, "field 'cdCode'");
    target.cdCode = finder.castView(view, R.id.regist_authcode, "field 'cdCode'");
    view = finder.findRequiredView(source, R.id.regist_pwd, "field 'cdPwd'");
    target.cdPwd = finder.castView(view, R.id.regist_pwd, "field 'cdPwd'");
    view = finder.findRequiredView(source, R.id.regist_checkBox, "field 'CheckBox'");
    target.CheckBox = finder.castView(view, R.id.regist_checkBox, "field 'CheckBox'");
    // The agreement and confirm views have no field, so only a listener is attached.
    view = finder.findRequiredView(source, R.id.regist_agreement, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.regist_ok, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  /**
   * The click listeners stay on the views; only the field references are set to null.
   */
  @Override public void unbind(T target) {
    target.cdPhone = null;
    target.getAuthCode = null;
    target.cdCode = null;
    target.cdPwd = null;
    target.CheckBox = null;
  }
}
