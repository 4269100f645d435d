/*
 * Connects DriverPublishJourneyActivity's ten @Bind fields to their views. bind looks up each id
 * in source through the finder, casts the view to the field's type and assigns it to target;
 * unbind clears the same fields. ButterKnife.bind in the activity's onCreate runs bind, so the
 * fields are set before initView uses them.
 */
package com.cyralor.user.activitys.wind;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.cyralor.user.R;

public class DriverPublishJourneyActivity$$ViewBinder<T extends DriverPublishJourneyActivity>
        implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so a layout missing any of these ids fails here with the quoted
   * field name in the message, instead of leaving a null field for later code.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.publish_journey_map, "field \'mapView\'");
    target.mapView = finder.castView(view, R.id.publish_journey_map, "field \'mapView\'");
    view = finder.findRequiredView(source, R.id.publish_journey_location_btn, "field \'publish_journey_location_btn\'");
    target.publish_journey_location_btn = finder.castView(view, R.id.publish_journey_location_btn, "field \'publish_journey_location_btn\'");
    view = finder.findRequiredView(source, R.id.publish_journey_address_start_text, "field \'publish_journey_address_start_text\'");
    target.publish_journey_address_start_text = finder.castView(view, R.id.publish_journey_address_start_text, "field \'publish_journey_address_start_text\'");
    view = finder.findRequiredView(source, R.id.publish_journey_address_end_text, "field \'publish_journey_address_end_text\'");
    target.publish_journey_address_end_text = finder.castView(view, R.id.publish_journey_address_end_text, "field \'publish_journey_address_end_text\'");
    view = finder.findRequiredView(source, R.id.publish_journey_cartype_text, "field \'publish_journey_cartype_text\'");
    target.publish_journey_cartype_text = finder.castView(view, R.id.publish_journey_cartype_text, "field \'publish_journey_cartype_text\'");
    view = finder.findRequiredView(source, R.id.publish_journey_cartype_layout, "field \'publish_journey_cartype_layout\'");
    target.publish_journey_cartype_layout = finder.castView(view, R.id.publish_journey_cartype_layout, "field \'publish_journey_cartype_layout\'");
    view = finder.findRequiredView(source, R.id.publish_journey_time_text, "field \'publish_journey_time_text\'");
    target.publish_journey_time_text = finder.castView(view, R.id.publish_journey_time_text, "field \'publish_journey_time_text\'");
    view = finder.findRequiredView(source, R.id.publish_journey_time_layout, "field \'publish_journey_time_layout\'");
    target.publish_journey_time_layout = finder.castView(view, R.id.publish_journey_time_layout, "field \'publish_journey_time_layout\'");
    view = finder.findRequiredView(source, R.id.publish_journey_c_layout, "field \'publish_journey_c_layout\'");
    target.publish_journey_c_layout = finder.castView(view, R.id.publish_journey_c_layout, "field \'publish_journey_c_layout\'");
    view = finder.findRequiredView(source, R.id.ride_publish_journey_btn, "field \'ride_publish_journey_btn\'");
    target.ride_publish_journey_btn = finder.castView(view, R.id.ride_publish_journey_btn, "field \'ride_publish_journey_btn\'");
  }

  /**
   * Sets every bound field back to null so the activity no longer holds its views; nothing else is
   * released.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.publish_journey_location_btn = null;
    target.publish_journey_address_start_text = null;
    target.publish_journey_address_end_text = null;
    target.publish_journey_cartype_text = null;
    target.publish_journey_cartype_layout = null;
    target.publish_journey_time_text = null;
    target.publish_journey_time_layout = null;
    target.publish_journey_c_layout = null;
    target.ride_publish_journey_btn = null;
  }
}
