/*
 * Connects ChargeActivity's four view fields to the views in the inflated layout. bind finds each
 * required view by id in source, casts it to the field's type and assigns it to the target. The
 * quoted field name is used to report a missing view. unbind sets the same four fields back to
 * null, and ChargeActivity reaches it through ButterKnife.unbind in onDestroy.
 */
package com.cyralor.user.activitys.pub;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyralor.user.R;

public class ChargeActivity$$ViewBinder<T extends ChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.we_chat_pay, "field 'weChatPay'");
    target.weChatPay = finder.castView(view, R.id.we_chat_pay, "field 'weChatPay'");
    view = finder.findRequiredView(source, R.id.ali_pay, "field 'aliPay'");
    target.aliPay = finder.castView(view, R.id.ali_pay, "field 'aliPay'");
    view = finder.findRequiredView(source, R.id.post_btn, "field 'postBtn'");
    target.postBtn = finder.castView(view, R.id.post_btn, "field 'postBtn'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
  }

  @Override public void unbind(T target) {
    target.weChatPay = null;
    target.aliPay = null;
    target.postBtn = null;
    target.etAmount = null;
  }
}
