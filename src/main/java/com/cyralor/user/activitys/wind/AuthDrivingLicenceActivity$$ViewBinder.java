/*
 * Binds the five view fields of AuthDrivingLicenceActivity by resource id and routes clicks on the
 * add area and next button to its single onClick method, which switches on the view id. bind must
 * run before the activity touches any field, and unbind clears them again.
 */
package com.cyralor.user.activitys.wind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;

public class AuthDrivingLicenceActivity$$ViewBinder<T extends com.cyralor.user.activitys.wind.AuthDrivingLicenceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every field here is required.
    view = finder.findRequiredView(source, R.id.auth_driving_licence_name_edit, "field 'auth_driving_licence_name_edit'");
    target.auth_driving_licence_name_edit = finder.castView(view, R.id.auth_driving_licence_name_edit, "field 'auth_driving_licence_name_edit'");
    view = finder.findRequiredView(source, R.id.auth_driving_licence_num_edit, "field 'auth_driving_licence_num_edit'");
    target.auth_driving_licence_num_edit = finder.castView(view, R.id.auth_driving_licence_num_edit, "field 'auth_driving_licence_num_edit'");
    view = finder.findRequiredView(source, R.id.auth_driving_licence_add_layout, "field 'auth_driving_licence_add_layout' and method 'onClick'");
    target.auth_driving_licence_add_layout = finder.castView(view, R.id.auth_driving_licence_add_layout, "field 'auth_driving_licence_add_layout'");
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so a double tap does not run onClick twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.auth_driving_licence_image, "field 'auth_driving_licence_image'");
    target.auth_driving_licence_image = finder.castView(view, R.id.auth_driving_licence_image, "field 'auth_driving_licence_image'");
    view = finder.findRequiredView(source, R.id.auth_driving_licence_next_btn, "field 'auth_driving_licence_next_btn' and method 'onClick'");
    target.auth_driving_licence_next_btn = finder.castView(view, R.id.auth_driving_licence_next_btn, "field 'auth_driving_licence_next_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views
    // themselves.
    target.auth_driving_licence_name_edit = null;
    target.auth_driving_licence_num_edit = null;
    target.auth_driving_licence_add_layout = null;
    target.auth_driving_licence_image = null;
    target.auth_driving_licence_next_btn = null;
  }
}
