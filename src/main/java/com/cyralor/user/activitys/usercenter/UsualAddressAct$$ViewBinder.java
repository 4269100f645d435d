/*
 * Connects UsualAddressAct's four text views to the layout and sends clicks on the two add views
 * to UsualAddressAct.onClick, which opens the address picker. Every id is required, so a layout
 * missing one fails in findRequiredView during ButterKnife.bind. unbind clears only the field
 * references.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;

public class UsualAddressAct$$ViewBinder<T extends UsualAddressAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.tv_work, "field 'tvWork'");
    target.tvWork = finder.castView(view, R.id.tv_work, "field 'tvWork'");
    // tvHomeAdd and tvWorkAdd are both fields and click targets, so each gets a cast and a
    // debounced listener that forwards the view to onClick.
    view = finder.findRequiredView(source, R.id.tv_home_add, "field 'tvHomeAdd' and method 'onClick'");
    target.tvHomeAdd = finder.castView(view, R.id.tv_home_add, "field 'tvHomeAdd'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_work_add, "field 'tvWorkAdd' and method 'onClick'");
    target.tvWorkAdd = finder.castView(view, R.id.tv_work_add, "field 'tvWorkAdd'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  /**
   * Listeners attached in bind stay on the views after this runs.
   */
  @Override public void unbind(T target) {
    target.tvHome = null;
    target.tvWork = null;
    target.tvHomeAdd = null;
    target.tvWorkAdd = null;
  }
}
