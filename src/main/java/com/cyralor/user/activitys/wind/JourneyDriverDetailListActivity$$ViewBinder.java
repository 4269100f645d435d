/*
 * Binds the five views declared by JourneyDriverDetailListActivity to their fields by layout id.
 * No click listeners are attached here, so the activity's own onClick does not receive clicks
 * through this binder. unbind sets the same five fields back to null.
 */
package com.cyralor.user.activitys.wind;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyralor.user.R;

public class JourneyDriverDetailListActivity$$ViewBinder<T extends JourneyDriverDetailListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field goes through the same two steps. First the view is looked up, which fails if the
   * id is absent from the layout. Then it is cast to the field's declared type, TextView or
   * RecyclerView.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.journey_driver_detail_list_order_time_text, "field 'journey_driver_detail_list_order_time_text'");
    target.journey_driver_detail_list_order_time_text = finder.castView(view, R.id.journey_driver_detail_list_order_time_text, "field 'journey_driver_detail_list_order_time_text'");
    view = finder.findRequiredView(source, R.id.journey_driver_detail_list_order_line_text, "field 'journey_driver_detail_list_order_line_text'");
    target.journey_driver_detail_list_order_line_text = finder.castView(view, R.id.journey_driver_detail_list_order_line_text, "field 'journey_driver_detail_list_order_line_text'");
    // The view with id journey_driver_detail_list_order_right_layout is cast to TextView. The
    // layout element with that id must therefore be a TextView, whatever its name says.
    view = finder.findRequiredView(source, R.id.journey_driver_detail_list_order_right_layout, "field 'journey_driver_detail_list_order_right_layout'");
    target.journey_driver_detail_list_order_right_layout = finder.castView(view, R.id.journey_driver_detail_list_order_right_layout, "field 'journey_driver_detail_list_order_right_layout'");
    view = finder.findRequiredView(source, R.id.journey_driver_detail_list_user_nearby_hint_text, "field 'journey_driver_detail_list_user_nearby_hint_text'");
    target.journey_driver_detail_list_user_nearby_hint_text = finder.castView(view, R.id.journey_driver_detail_list_user_nearby_hint_text, "field 'journey_driver_detail_list_user_nearby_hint_text'");
    view = finder.findRequiredView(source, R.id.journey_driver_detail_list_user_nearby_recyclerview, "field 'journey_driver_detail_list_user_nearby_recyclerview'");
    target.journey_driver_detail_list_user_nearby_recyclerview = finder.castView(view, R.id.journey_driver_detail_list_user_nearby_recyclerview, "field 'journey_driver_detail_list_user_nearby_recyclerview'");
  }

  /**
   * Clears all five references so nothing holds the views once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.journey_driver_detail_list_order_time_text = null;
    target.journey_driver_detail_list_order_line_text = null;
    target.journey_driver_detail_list_order_right_layout = null;
    target.journey_driver_detail_list_user_nearby_hint_text = null;
    target.journey_driver_detail_list_user_nearby_recyclerview = null;
  }
}
