/*
 * Fills MessageAct's list view and refresh layout fields by id, failing with the quoted field name
 * if either id is missing, and clears both fields again in unbind. No click listeners are set up.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.cyralor.user.R;

public class MessageAct$$ViewBinder<T extends MessageAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mywallet_list, "field 'mywalletList'");
    target.mywalletList = finder.castView(view, R.id.mywallet_list, "field 'mywalletList'");
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.mywalletList = null;
    target.swipyrefreshlayout = null;
  }
}
