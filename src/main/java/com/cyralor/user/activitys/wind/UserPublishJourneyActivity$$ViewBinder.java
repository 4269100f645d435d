/*
 * Wires each @Bind field of UserPublishJourneyActivity to its view. For every id, ButterKnife's
 * Finder looks the view up in source and fails with the quoted field description if it is absent;
 * it then casts the view to the field's type and assigns it on target. unbind nulls the same
 * fields so the activity stops holding its views. The activity's ButterKnife.bind(this) call right
 * after setContentView is what triggers bind, and the fields are package-private so this
 * same-package class can set them.
 */
package com.cyralor.user.activitys.wind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.cyralor.user.R;
import com.zcw.togglebutton.ToggleButton;

/**
 * Generic over T so the same binder fills the fields of the activity or any subclass of it.
 */
public class UserPublishJourneyActivity$$ViewBinder<T extends UserPublishJourneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding follows field declaration order; a missing required id stops at that field and leaves
   * the fields after it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is not found in
    // source.
    view = finder.findRequiredView(source, R.id.publish_journey_map, "field 'mapView'");
    // castView checks the view against the requested type, so a layout with a different widget at
    // this id fails here rather than at first use.
    target.mapView = finder.<MapView>castView(view, R.id.publish_journey_map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.publish_journey_address_start_text, "field 'publish_journey_address_start_text'");
    target.publish_journey_address_start_text = finder.<TextView>castView(view, R.id.publish_journey_address_start_text, "field 'publish_journey_address_start_text'");
    view = finder.findRequiredView(source, R.id.publish_journey_address_end_text, "field 'publish_journey_address_end_text'");
    target.publish_journey_address_end_text = finder.<TextView>castView(view, R.id.publish_journey_address_end_text, "field 'publish_journey_address_end_text'");
    view = finder.findRequiredView(source, R.id.publish_journey_cartype_text, "field 'publish_journey_cartype_text'");
    target.publish_journey_cartype_text = finder.<TextView>castView(view, R.id.publish_journey_cartype_text, "field 'publish_journey_cartype_text'");
    view = finder.findRequiredView(source, R.id.publish_journey_cartype_layout, "field 'publish_journey_cartype_layout'");
    target.publish_journey_cartype_layout = finder.<RelativeLayout>castView(view, R.id.publish_journey_cartype_layout, "field 'publish_journey_cartype_layout'");
    view = finder.findRequiredView(source, R.id.publish_journey_time_text, "field 'publish_journey_time_text'");
    target.publish_journey_time_text = finder.<TextView>castView(view, R.id.publish_journey_time_text, "field 'publish_journey_time_text'");
    view = finder.findRequiredView(source, R.id.publish_journey_time_layout, "field 'publish_journey_time_layout'");
    target.publish_journey_time_layout = finder.<RelativeLayout>castView(view, R.id.publish_journey_time_layout, "field 'publish_journey_time_layout'");
    view = finder.findRequiredView(source, R.id.publish_journey_c_layout, "field 'publish_journey_c_layout'");
    target.publish_journey_c_layout = finder.<LinearLayout>castView(view, R.id.publish_journey_c_layout, "field 'publish_journey_c_layout'");
    // The field type is the com.zcw toggle, not Android's ToggleButton, so the layout must use
    // that widget at this id.
    view = finder.findRequiredView(source, R.id.publish_journey_carpool_switch, "field 'publish_journey_carpool_switch'");
    target.publish_journey_carpool_switch = finder.<ToggleButton>castView(view, R.id.publish_journey_carpool_switch, "field 'publish_journey_carpool_switch'");
    view = finder.findRequiredView(source, R.id.publish_journey_carpool_success_text, "field 'publish_journey_carpool_success_text'");
    target.publish_journey_carpool_success_text = finder.<TextView>castView(view, R.id.publish_journey_carpool_success_text, "field 'publish_journey_carpool_success_text'");
    view = finder.findRequiredView(source, R.id.publish_journey_carpool_fail_text, "field 'publish_journey_carpool_fail_text'");
    target.publish_journey_carpool_fail_text = finder.<TextView>castView(view, R.id.publish_journey_carpool_fail_text, "field 'publish_journey_carpool_fail_text'");
    view = finder.findRequiredView(source, R.id.publish_journey_carpool_yes_layout, "field 'publish_journey_carpool_yes_layout'");
    target.publish_journey_carpool_yes_layout = finder.<LinearLayout>castView(view, R.id.publish_journey_carpool_yes_layout, "field 'publish_journey_carpool_yes_layout'");
    view = finder.findRequiredView(source, R.id.publish_journey_carpool_no_text, "field 'publish_journey_carpool_no_text'");
    target.publish_journey_carpool_no_text = finder.<TextView>castView(view, R.id.publish_journey_carpool_no_text, "field 'publish_journey_carpool_no_text'");
    view = finder.findRequiredView(source, R.id.publish_journey_carpool_no_layout, "field 'publish_journey_carpool_no_layout'");
    target.publish_journey_carpool_no_layout = finder.<LinearLayout>castView(view, R.id.publish_journey_carpool_no_layout, "field 'publish_journey_carpool_no_layout'");
    view = finder.findRequiredView(source, R.id.publish_journey_d_layout, "field 'publish_journey_d_layout'");
    target.publish_journey_d_layout = finder.<LinearLayout>castView(view, R.id.publish_journey_d_layout, "field 'publish_journey_d_layout'");
    view = finder.findRequiredView(source, R.id.ride_publish_journey_btn, "field 'ride_publish_journey_btn'");
    target.ride_publish_journey_btn = finder.<TextView>castView(view, R.id.ride_publish_journey_btn, "field 'ride_publish_journey_btn'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind without a matching null
   * here stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.publish_journey_address_start_text = null;
    target.publish_journey_address_end_text = null;
    target.publish_journey_cartype_text = null;
    target.publish_journey_cartype_layout = null;
    target.publish_journey_time_text = null;
    target.publish_journey_time_layout = null;
    target.publish_journey_c_layout = null;
    target.publish_journey_carpool_switch = null;
    target.publish_journey_carpool_success_text = null;
    target.publish_journey_carpool_fail_text = null;
    target.publish_journey_carpool_yes_layout = null;
    target.publish_journey_carpool_no_text = null;
    target.publish_journey_carpool_no_layout = null;
    target.publish_journey_d_layout = null;
    target.ride_publish_journey_btn = null;
  }
}
