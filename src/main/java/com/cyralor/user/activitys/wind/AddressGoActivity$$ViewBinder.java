/*
 * Binds AddressGoActivity's four annotated views to its fields and routes clicks from five views
 * to the activity's single onClick. These are the city link, the header edit field, the cancel
 * text and the home and work rows. The home and work rows have no fields, since only their clicks
 * are needed. The activity's onDestroy calls unbind, which clears the fields.
 */
package com.cyralor.user.activitys.wind;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;
import com.cyralor.user.views.ClearEditText;

// Generated code from Butter Knife. Do not modify!
public class AddressGoActivity$$ViewBinder<T extends AddressGoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the layout lacks that id, so the layout must define all six
   * ids; each debouncing listener filters out rapid repeat clicks before calling onClick.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_left_city, "field 'headLeftCity' and method 'onClick'");
    target.headLeftCity = finder.castView(view, R.id.head_left_city, "field 'headLeftCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.window_head_edit, "field 'windowHeadEdit' and method 'onClick'");
    target.windowHeadEdit = finder.castView(view, R.id.window_head_edit, "field 'windowHeadEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_right_text, "field 'headRightCancle' and method 'onClick'");
    target.headRightCancle = finder.castView(view, R.id.head_right_text, "field 'headRightCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_go_recyclerview, "field 'addressGoRecyclerview'");
    target.addressGoRecyclerview = finder.castView(view, R.id.address_go_recyclerview, "field 'addressGoRecyclerview'");
    // rl_home and rl_work are looked up only to attach listeners; onClick tells them apart by view
    // id and sets chooseType to 2 or 3.
    view = finder.findRequiredView(source, R.id.rl_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_work, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four field references are cleared, and the click listeners stay attached to their
   * views, including the home and work rows.
   */
  @Override public void unbind(T target) {
    target.headLeftCity = null;
    target.windowHeadEdit = null;
    target.headRightCancle = null;
    target.addressGoRecyclerview = null;
  }
}
