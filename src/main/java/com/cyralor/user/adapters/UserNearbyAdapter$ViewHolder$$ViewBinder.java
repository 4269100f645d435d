/*
 * Looks up each view of a UserNearbyAdapter.ViewHolder row by id, stores it in the matching holder
 * field, and clears those fields again in unbind. ButterKnife.bind, called in the ViewHolder
 * constructor, reaches bind with a Finder and the row view as the source. The lookups follow the
 * holder's @Bind declarations one for one. A field added or removed there needs a matching pair of
 * lines in bind and a matching line in unbind.
 */
package com.cyralor.user.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.cyralor.user.R;

public class UserNearbyAdapter$ViewHolder$$ViewBinder<T extends UserNearbyAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is held only until it has been cast
    // and stored.
    View view;
    // findRequiredView treats the id as mandatory; the quoted field name labels the failure if the
    // row layout lacks that id.
    view = finder.findRequiredView(source, R.id.item_ride_user_nearby_head_image, "field 'item_ride_user_nearby_head_image'");
    // castView converts the found view to the field's declared type, inferred from the assignment,
    // e.g. RoundImageView here and TextView for the name field; the id and name again only
    // describe a failed cast.
    target.item_ride_user_nearby_head_image = finder.castView(view, R.id.item_ride_user_nearby_head_image, "field 'item_ride_user_nearby_head_image'");
    view = finder.findRequiredView(source, R.id.item_ride_user_nearby_name_text, "field 'item_ride_user_nearby_name_text'");
    target.item_ride_user_nearby_name_text = finder.castView(view, R.id.item_ride_user_nearby_name_text, "field 'item_ride_user_nearby_name_text'");
    view = finder.findRequiredView(source, R.id.item_ride_user_nearby_sex_image, "field 'item_ride_user_nearby_sex_image'");
    target.item_ride_user_nearby_sex_image = finder.castView(view, R.id.item_ride_user_nearby_sex_image, "field 'item_ride_user_nearby_sex_image'");
    view = finder.findRequiredView(source, R.id.item_ride_user_nearby_ride_btn, "field 'item_ride_user_nearby_ride_btn'");
    target.item_ride_user_nearby_ride_btn = finder.castView(view, R.id.item_ride_user_nearby_ride_btn, "field 'item_ride_user_nearby_ride_btn'");
    view = finder.findRequiredView(source, R.id.item_ride_user_nearby_time_text, "field 'item_ride_user_nearby_time_text'");
    target.item_ride_user_nearby_time_text = finder.castView(view, R.id.item_ride_user_nearby_time_text, "field 'item_ride_user_nearby_time_text'");
    view = finder.findRequiredView(source, R.id.item_ride_user_nearby_address_start_text, "field 'item_ride_user_nearby_address_start_text'");
    target.item_ride_user_nearby_address_start_text = finder.castView(view, R.id.item_ride_user_nearby_address_start_text, "field 'item_ride_user_nearby_address_start_text'");
    view = finder.findRequiredView(source, R.id.item_ride_user_nearby_address_end_text, "field 'item_ride_user_nearby_address_end_text'");
    target.item_ride_user_nearby_address_end_text = finder.castView(view, R.id.item_ride_user_nearby_address_end_text, "field 'item_ride_user_nearby_address_end_text'");
    view = finder.findRequiredView(source, R.id.item_ride_user_nearby_num_text, "field 'item_ride_user_nearby_num_text'");
    target.item_ride_user_nearby_num_text = finder.castView(view, R.id.item_ride_user_nearby_num_text, "field 'item_ride_user_nearby_num_text'");
    view = finder.findRequiredView(source, R.id.item_ride_user_nearby_money_text, "field 'item_ride_user_nearby_money_text'");
    target.item_ride_user_nearby_money_text = finder.castView(view, R.id.item_ride_user_nearby_money_text, "field 'item_ride_user_nearby_money_text'");
  }

  /**
   * Sets every field bound above back to null so the holder no longer refers to the row's views;
   * it must cover the same nine fields as bind.
   */
  @Override public void unbind(T target) {
    target.item_ride_user_nearby_head_image = null;
    target.item_ride_user_nearby_name_text = null;
    target.item_ride_user_nearby_sex_image = null;
    target.item_ride_user_nearby_ride_btn = null;
    target.item_ride_user_nearby_time_text = null;
    target.item_ride_user_nearby_address_start_text = null;
    target.item_ride_user_nearby_address_end_text = null;
    target.item_ride_user_nearby_num_text = null;
    target.item_ride_user_nearby_money_text = null;
  }
}
