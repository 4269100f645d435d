/*
 * Connects LoginAct to its layout. bind finds each required view by id, casts it into the matching
 * field, and routes clicks on the submit button, header back image, forget link and register link
 * to target.onClick through ButterKnife's DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind clears the three view fields.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;
import com.cyralor.user.views.ClearEditText;

public class LoginAct$$ViewBinder<T extends LoginAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent, so each of these
    // ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.login_phone, "field 'cdPhone'");
    target.cdPhone = finder.castView(view, R.id.login_phone, "field 'cdPhone'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'cdPwd'");
    target.cdPwd = finder.castView(view, R.id.login_pwd, "field 'cdPwd'");
    // The submit button is both the btnSure field and a click source, so the same view is used
    // twice.
    view = finder.findRequiredView(source, R.id.login_ok, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.login_ok, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.window_head_left_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_registered, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.cdPhone = null;
    target.cdPwd = null;
    target.btnSure = null;
  }
}
