/*
 * Copies the layout's views into the activity's @Bind fields when ButterKnife.bind(this) runs, and
 * clears them again on unbind. Each field is looked up by its R.id and then cast to the field's
 * declared type.
 */
package com.cyralor.user.activitys.wind;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.cyralor.user.R;

public class CommonLineEditActivity$$ViewBinder<T extends com.cyralor.user.activitys.wind.CommonLineEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding throw,
   * naming the quoted field. castView converts the found View to the field's type, for example an
   * EditText for the cartype id.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mapView must be set here before onCreate calls mapView.onCreate on it.
    view = finder.findRequiredView(source, R.id.common_line_edit_map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.common_line_edit_map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.common_line_edit_address_start_text, "field 'common_line_edit_address_start_text'");
    target.common_line_edit_address_start_text = finder.castView(view, R.id.common_line_edit_address_start_text, "field 'common_line_edit_address_start_text'");
    view = finder.findRequiredView(source, R.id.common_line_edit_address_end_text, "field 'common_line_edit_address_end_text'");
    target.common_line_edit_address_end_text = finder.castView(view, R.id.common_line_edit_address_end_text, "field 'common_line_edit_address_end_text'");
    view = finder.findRequiredView(source, R.id.common_line_edit_cartype_text, "field 'common_line_edit_cartype_text'");
    target.common_line_edit_cartype_text = finder.castView(view, R.id.common_line_edit_cartype_text, "field 'common_line_edit_cartype_text'");
    view = finder.findRequiredView(source, R.id.common_line_edit_time_text, "field 'common_line_edit_time_text'");
    target.common_line_edit_time_text = finder.castView(view, R.id.common_line_edit_time_text, "field 'common_line_edit_time_text'");
    view = finder.findRequiredView(source, R.id.common_line_edit_time_layout, "field 'common_line_edit_time_layout'");
    target.common_line_edit_time_layout = finder.castView(view, R.id.common_line_edit_time_layout, "field 'common_line_edit_time_layout'");
    view = finder.findRequiredView(source, R.id.common_line_edit_c_layout, "field 'common_line_edit_c_layout'");
    target.common_line_edit_c_layout = finder.castView(view, R.id.common_line_edit_c_layout, "field 'common_line_edit_c_layout'");
    view = finder.findRequiredView(source, R.id.ride_common_line_edit_btn, "field 'ride_common_line_edit_btn'");
    target.ride_common_line_edit_btn = finder.castView(view, R.id.ride_common_line_edit_btn, "field 'ride_common_line_edit_btn'");
  }

  /**
   * Sets each bound field back to null so the activity stops holding its views; after this, any
   * use of these fields throws NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.mapView = null;
    target.common_line_edit_address_start_text = null;
    target.common_line_edit_address_end_text = null;
    target.common_line_edit_cartype_text = null;
    target.common_line_edit_time_text = null;
    target.common_line_edit_time_layout = null;
    target.common_line_edit_c_layout = null;
    target.ride_common_line_edit_btn = null;
  }
}
