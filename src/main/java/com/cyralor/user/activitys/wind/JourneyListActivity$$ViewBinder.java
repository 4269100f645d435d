/*
 * Binds the ListView and SwipyRefreshLayout of JourneyListActivity to the layout by id, and fails
 * when either id is missing. unbind is reached through the activity's onDestroy and sets both
 * fields back to null.
 */
package com.cyralor.user.activitys.wind;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.cyralor.user.R;

public class JourneyListActivity$$ViewBinder<T extends JourneyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.route_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.route_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
    target.swipyrefreshlayout = null;
  }
}
