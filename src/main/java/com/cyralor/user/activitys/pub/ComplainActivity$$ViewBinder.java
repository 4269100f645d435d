/*
 * Connects ComplainActivity's five view fields to its layout and routes clicks on the three
 * toggles and the submit button to onViewClicked. bind finds each required view by id in source,
 * casts it to the field type and assigns it to the target. Each clickable view gets a
 * DebouncingOnClickListener, which drops rapid repeat clicks before forwarding the view to
 * onViewClicked. markEdit is only bound and gets no listener.
 */
package com.cyralor.user.activitys.pub;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;

public class ComplainActivity$$ViewBinder<T extends ComplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.miss_cb, "field 'missCb' and method 'onViewClicked'");
    target.missCb = finder.castView(view, R.id.miss_cb, "field 'missCb'");
    // One shared handler receives all four clicks, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_cb, "field 'serviceCb' and method 'onViewClicked'");
    target.serviceCb = finder.castView(view, R.id.service_cb, "field 'serviceCb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.road_cb, "field 'roadCb' and method 'onViewClicked'");
    target.roadCb = finder.castView(view, R.id.road_cb, "field 'roadCb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mark_edit, "field 'markEdit'");
    target.markEdit = finder.castView(view, R.id.mark_edit, "field 'markEdit'");
    view = finder.findRequiredView(source, R.id.post_btn, "field 'postBtn' and method 'onViewClicked'");
    target.postBtn = finder.castView(view, R.id.post_btn, "field 'postBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.missCb = null;
    target.serviceCb = null;
    target.roadCb = null;
    target.markEdit = null;
    target.postBtn = null;
  }
}
