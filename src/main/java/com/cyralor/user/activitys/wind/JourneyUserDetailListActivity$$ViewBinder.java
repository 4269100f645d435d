/*
 * Connects JourneyUserDetailListActivity's annotated fields and its click handler to views in the
 * inflated layout. bind looks up each required id in the source, casts the view to the field's
 * type, and assigns it to the target. It also sets the header image's click listener to call
 * onClick. unbind later releases the field references.
 */
package com.cyralor.user.activitys.wind;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;

public class JourneyUserDetailListActivity$$ViewBinder<T extends com.cyralor.user.activitys.wind.JourneyUserDetailListActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each id must exist in the layout, because findRequiredView fails on a missing id; adding a
   * bound field to the activity needs a matching layout id.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // One local view is reused for every lookup; each castView checks the view against the
    // declared field type.
    View view = (View)finder.findRequiredView(source, R.id.journey_user_detail_pending_time_text, "field 'journey_user_detail_pending_time_text'");
    target.journey_user_detail_pending_time_text = ((TextView)finder.castView(view, R.id.journey_user_detail_pending_time_text, "field 'journey_user_detail_pending_time_text'"));
    view = (View)finder.findRequiredView(source, R.id.journey_user_detail_time_text, "field 'journey_user_detail_time_text'");
    target.journey_user_detail_time_text = ((TextView)finder.castView(view, R.id.journey_user_detail_time_text, "field 'journey_user_detail_time_text'"));
    view = (View)finder.findRequiredView(source, R.id.journey_user_detail_num_text, "field 'journey_user_detail_num_text'");
    target.journey_user_detail_num_text = ((TextView)finder.castView(view, R.id.journey_user_detail_num_text, "field 'journey_user_detail_num_text'"));
    view = (View)finder.findRequiredView(source, R.id.journey_user_detail_address_start_text, "field 'journey_user_detail_address_start_text'");
    target.journey_user_detail_address_start_text = ((TextView)finder.castView(view, R.id.journey_user_detail_address_start_text, "field 'journey_user_detail_address_start_text'"));
    view = (View)finder.findRequiredView(source, R.id.journey_user_detail_address_end_text, "field 'journey_user_detail_address_end_text'");
    target.journey_user_detail_address_end_text = ((TextView)finder.castView(view, R.id.journey_user_detail_address_end_text, "field 'journey_user_detail_address_end_text'"));
    view = (View)finder.findRequiredView(source, R.id.journey_user_detail_address_layout, "field 'journey_user_detail_address_layout'");
    target.journey_user_detail_address_layout = ((LinearLayout)finder.castView(view, R.id.journey_user_detail_address_layout, "field 'journey_user_detail_address_layout'"));
    view = (View)finder.findRequiredView(source, R.id.journey_user_detail_money_text, "field 'journey_user_detail_money_text'");
    target.journey_user_detail_money_text = ((TextView)finder.castView(view, R.id.journey_user_detail_money_text, "field 'journey_user_detail_money_text'"));
    view = (View)finder.findRequiredView(source, R.id.journey_user_detail_add_tip_btn, "field 'journey_user_detail_add_tip_btn'");
    target.journey_user_detail_add_tip_btn = ((ImageView)finder.castView(view, R.id.journey_user_detail_add_tip_btn, "field 'journey_user_detail_add_tip_btn'"));
    view = (View)finder.findRequiredView(source, R.id.journey_user_detail_driver_nearby_text, "field 'journey_user_detail_driver_nearby_text'");
    target.journey_user_detail_driver_nearby_text = ((TextView)finder.castView(view, R.id.journey_user_detail_driver_nearby_text, "field 'journey_user_detail_driver_nearby_text'"));
    view = (View)finder.findRequiredView(source, R.id.journey_user_detail_recyclerview, "field 'journey_user_detail_recyclerview'");
    target.journey_user_detail_recyclerview = ((RecyclerView)finder.castView(view, R.id.journey_user_detail_recyclerview, "field 'journey_user_detail_recyclerview'"));
    ((View)finder.findRequiredView(source, R.id.window_head_right_image, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
      // tap opens MessageAct only once; target is final so this anonymous class can capture it.
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays on the header view.
   */
  @Override
  public void unbind(T target)
  {
    target.journey_user_detail_pending_time_text = null;
    target.journey_user_detail_time_text = null;
    target.journey_user_detail_num_text = null;
    target.journey_user_detail_address_start_text = null;
    target.journey_user_detail_address_end_text = null;
    target.journey_user_detail_address_layout = null;
    target.journey_user_detail_money_text = null;
    target.journey_user_detail_add_tip_btn = null;
    target.journey_user_detail_driver_nearby_text = null;
    target.journey_user_detail_recyclerview = null;
  }
}
