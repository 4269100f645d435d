/*
 * Connects the payment screen's fields to its inflated views and detaches them again. bind looks
 * up each of eight views by resource id and casts it to the field's type, passing the field
 * description that the finder uses in its error message. unbind nulls the same eight fields so the
 * target no longer holds the views.
 */
package com.cyralor.user.activitys.pub;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyralor.user.R;

public class PayActivity$$ViewBinder<T extends com.cyralor.user.activitys.pub.PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView requires each id to exist in source, and the description string names the
   * field so a missing view can be reported against it. This runs through ButterKnife.bind, which
   * PayActivity calls in onCreate before it touches any of these fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.window_head_right_image, "field 'windowHeadRightImage'");
    target.windowHeadRightImage = finder.castView(view, R.id.window_head_right_image, "field 'windowHeadRightImage'");
    view = finder.findRequiredView(source, R.id.yue_pay, "field 'yuePay'");
    target.yuePay = finder.castView(view, R.id.yue_pay, "field 'yuePay'");
    view = finder.findRequiredView(source, R.id.we_chat_pay, "field 'weChatPay'");
    target.weChatPay = finder.castView(view, R.id.we_chat_pay, "field 'weChatPay'");
    view = finder.findRequiredView(source, R.id.ali_pay, "field 'aliPay'");
    target.aliPay = finder.castView(view, R.id.ali_pay, "field 'aliPay'");
    view = finder.findRequiredView(source, R.id.post_btn, "field 'postBtn'");
    target.postBtn = finder.castView(view, R.id.post_btn, "field 'postBtn'");
    view = finder.findRequiredView(source, R.id.alipay_layout, "field 'alipay_layout'");
    target.alipay_layout = finder.castView(view, R.id.alipay_layout, "field 'alipay_layout'");
    view = finder.findRequiredView(source, R.id.wechat_layout, "field 'wechat_layout'");
    target.wechat_layout = finder.castView(view, R.id.wechat_layout, "field 'wechat_layout'");
    view = finder.findRequiredView(source, R.id.cach_layout, "field 'cach_layout'");
    target.cach_layout = finder.castView(view, R.id.cach_layout, "field 'cach_layout'");
  }

  /**
   * Clears exactly the fields that bind set. It runs through ButterKnife.unbind in onDestroy, and
   * after that the fields are null.
   */
  @Override public void unbind(T target) {
    target.windowHeadRightImage = null;
    target.yuePay = null;
    target.weChatPay = null;
    target.aliPay = null;
    target.postBtn = null;
    target.alipay_layout = null;
    target.wechat_layout = null;
    target.cach_layout = null;
  }
}
