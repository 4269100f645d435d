/*
 * Generated binder for MyRouteAct. It finds each annotated view by id, assigns it to the matching
 * field, and attaches click listeners that forward to onClick. The header text, the select-all box
 * and the delete button all share that one onClick, which switches on the view id. unbind nulls
 * the fields but leaves the listeners attached to the views.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.cyralor.user.R;

public class MyRouteAct$$ViewBinder<T extends MyRouteAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_right_text, "field 'mCompile' and method 'onClick'");
    target.mCompile = finder.castView(view, R.id.head_right_text, "field 'mCompile'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.route_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.route_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onClick'");
    target.cbAll = finder.castView(view, R.id.cb_all, "field 'cbAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_null, "field 'tvAllNull'");
    target.tvAllNull = finder.castView(view, R.id.tv_all_null, "field 'tvAllNull'");
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    // The delete button has no field, so it is found and its click is wired, but the view is not
    // stored.
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind from onDestroy, and only the fields are nulled.
   */
  @Override public void unbind(T target) {
    target.mCompile = null;
    target.mList = null;
    target.llDelete = null;
    target.cbAll = null;
    target.tvAllNull = null;
    target.swipyrefreshlayout = null;
  }
}
