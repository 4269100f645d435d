/*
 * Binds CouponHistroyAct's list and swipe layout. bind finds each required view by id in the
 * source and casts it into the activity's field, using the quoted field name when reporting a
 * missing view. unbind sets both fields to null, which the activity's onDestroy triggers through
 * ButterKnife.unbind.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.cyralor.user.R;

public class CouponHistroyAct$$ViewBinder<T extends com.cyralor.user.activitys.usercenter.CouponHistroyAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mywallet_list, "field 'mywalletList'");
    target.mywalletList = (ListView) finder.castView(view, R.id.mywallet_list, "field 'mywalletList'");
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = (SwipyRefreshLayout) finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
  }

  @Override
  public void unbind(T target) {
    target.mywalletList = null;
    target.swipyrefreshlayout = null;
  }
}
