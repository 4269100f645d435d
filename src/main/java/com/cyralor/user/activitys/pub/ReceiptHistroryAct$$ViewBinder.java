/*
 * Binds ReceiptHistroryAct's two annotated views. bind finds each required view by id in the
 * source and casts it into the activity's field, using the quoted field name in error messages.
 * unbind sets both fields to null, so the activity no longer holds them after its onDestroy calls
 * ButterKnife.unbind.
 */
package com.cyralor.user.activitys.pub;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.cyralor.user.R;

public class ReceiptHistroryAct$$ViewBinder<T extends com.cyralor.user.activitys.pub.ReceiptHistroryAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.receip_histrory_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.receip_histrory_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = (SwipyRefreshLayout) finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.swipyrefreshlayout = null;
  }
}
