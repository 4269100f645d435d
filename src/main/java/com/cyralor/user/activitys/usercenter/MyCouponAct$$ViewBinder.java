/*
 * Binds MyCouponAct's three annotated view fields to the views found by id in the given source,
 * and clears them again on unbind. Each findRequiredView call carries a description naming the
 * field, which is used when the id is absent.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.cyralor.user.R;

public class MyCouponAct$$ViewBinder<T extends MyCouponAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_right_text, "field 'headRightText'");
    target.headRightText = finder.castView(view, R.id.head_right_text, "field 'headRightText'");
    view = finder.findRequiredView(source, R.id.mywallet_list, "field 'mywalletList'");
    target.mywalletList = finder.castView(view, R.id.mywallet_list, "field 'mywalletList'");
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroy, and it nulls the fields so the activity stops
   * holding the views.
   */
  @Override public void unbind(T target) {
    target.headRightText = null;
    target.mywalletList = null;
    target.swipyrefreshlayout = null;
  }
}
