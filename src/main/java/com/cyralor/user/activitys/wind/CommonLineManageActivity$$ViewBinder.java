/*
 * Connects the three annotated views of CommonLineManageActivity to the layout by id. Clicks on
 * the header text and on the bottom button both go to the activity's single onClick, which tells
 * them apart by view id. unbind clears the fields again.
 */
package com.cyralor.user.activitys.wind;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;

public class CommonLineManageActivity$$ViewBinder<T extends CommonLineManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, so the layout must keep all
    // three ids.
    view = finder.findRequiredView(source, R.id.head_right_text, "field 'window_head_right_textview' and method 'onClick'");
    target.window_head_right_textview = finder.castView(view, R.id.head_right_text, "field 'window_head_right_textview'");
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap does not switch the mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_line_manage_recyclerview, "field 'common_line_manage_recyclerview'");
    target.common_line_manage_recyclerview = finder.castView(view, R.id.common_line_manage_recyclerview, "field 'common_line_manage_recyclerview'");
    view = finder.findRequiredView(source, R.id.common_line_manage_add_btn, "field 'common_line_manage_add_btn' and method 'onClick'");
    target.common_line_manage_add_btn = finder.castView(view, R.id.common_line_manage_add_btn, "field 'common_line_manage_add_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the view references so nothing holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.window_head_right_textview = null;
    target.common_line_manage_recyclerview = null;
    target.common_line_manage_add_btn = null;
  }
}
