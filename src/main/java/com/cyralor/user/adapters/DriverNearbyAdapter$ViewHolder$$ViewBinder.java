/*
 * Attaches the ten views of a nearby-driver row to DriverNearbyAdapter.ViewHolder when
 * ButterKnife.bind runs in that holder's constructor, and detaches them in unbind. bind repeats
 * one pattern per field. It finds the view by id in the row, then casts it to the field's declared
 * type, reusing one local variable for each lookup. A missing id or a wrong widget type makes
 * binding fail with the field name in the message.
 */
package com.cyralor.user.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyralor.user.R;
import com.cyralor.user.views.RoundImageView;

public class DriverNearbyAdapter$ViewHolder$$ViewBinder<T extends DriverNearbyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The avatar is cast to RoundImageView, so the layout's view with this id must be that
		// class or a subclass of it, or the cast fails.
		view = (View) finder.findRequiredView(source, R.id.item_ride_user_nearby_head_image, "field 'item_ride_user_nearby_head_image'");
		target.item_ride_user_nearby_head_image = (RoundImageView) finder.castView(view, R.id.item_ride_user_nearby_head_image, "field 'item_ride_user_nearby_head_image'");

		view = (View) finder.findRequiredView(source, R.id.item_ride_user_nearby_name_text, "field 'item_ride_user_nearby_name_text'");
		target.item_ride_user_nearby_name_text = (TextView) finder.castView(view, R.id.item_ride_user_nearby_name_text, "field 'item_ride_user_nearby_name_text'");

		view = (View) finder.findRequiredView(source, R.id.item_ride_user_nearby_sex_image, "field 'item_ride_user_nearby_sex_image'");
		target.item_ride_user_nearby_sex_image = (ImageView) finder.castView(view, R.id.item_ride_user_nearby_sex_image, "field 'item_ride_user_nearby_sex_image'");

		// The ride button is declared as an ImageView, so any ImageView-derived widget works here;
		// the adapter attaches its OnBtnClickListener to it.
		view = (View) finder.findRequiredView(source, R.id.item_ride_user_nearby_ride_btn, "field 'item_ride_user_nearby_ride_btn'");
		target.item_ride_user_nearby_ride_btn = (ImageView) finder.castView(view, R.id.item_ride_user_nearby_ride_btn, "field 'item_ride_user_nearby_ride_btn'");

		view = (View) finder.findRequiredView(source, R.id.item_ride_user_nearby_time_text, "field 'item_ride_user_nearby_time_text'");
		target.item_ride_user_nearby_time_text = (TextView) finder.castView(view, R.id.item_ride_user_nearby_time_text, "field 'item_ride_user_nearby_time_text'");

		// The start and end addresses are separate text views, which the adapter fills from
		// departure and destination.
		view = (View) finder.findRequiredView(source, R.id.item_ride_user_nearby_address_start_text, "field 'item_ride_user_nearby_address_start_text'");
		target.item_ride_user_nearby_address_start_text = (TextView) finder.castView(view, R.id.item_ride_user_nearby_address_start_text, "field 'item_ride_user_nearby_address_start_text'");

		view = (View) finder.findRequiredView(source, R.id.item_ride_user_nearby_address_end_text, "field 'item_ride_user_nearby_address_end_text'");
		target.item_ride_user_nearby_address_end_text = (TextView) finder.castView(view, R.id.item_ride_user_nearby_address_end_text, "field 'item_ride_user_nearby_address_end_text'");

		// Like every field here, the address container is required, so removing it from
		// item_ride_user_nearby makes binding fail for every row.
		view = (View) finder.findRequiredView(source, R.id.item_ride_user_nearby_address_layout, "field 'item_ride_user_nearby_address_layout'");
		target.item_ride_user_nearby_address_layout = (LinearLayout) finder.castView(view, R.id.item_ride_user_nearby_address_layout, "field 'item_ride_user_nearby_address_layout'");

		view = (View) finder.findRequiredView(source, R.id.item_ride_user_nearby_num_text, "field 'item_ride_user_nearby_num_text'");
		target.item_ride_user_nearby_num_text = (TextView) finder.castView(view, R.id.item_ride_user_nearby_num_text, "field 'item_ride_user_nearby_num_text'");

		view = (View) finder.findRequiredView(source, R.id.item_ride_user_nearby_money_text, "field 'item_ride_user_nearby_money_text'");
		target.item_ride_user_nearby_money_text = (TextView) finder.castView(view, R.id.item_ride_user_nearby_money_text, "field 'item_ride_user_nearby_money_text'");
	}

	@Override
	public void unbind(T target) {
		// Clears the fields in the same order they were bound, dropping the holder's references to
		// the row views.
		target.item_ride_user_nearby_head_image = null;
		target.item_ride_user_nearby_name_text = null;
		target.item_ride_user_nearby_sex_image = null;
		target.item_ride_user_nearby_ride_btn = null;
		target.item_ride_user_nearby_time_text = null;
		target.item_ride_user_nearby_address_start_text = null;
		target.item_ride_user_nearby_address_end_text = null;
		target.item_ride_user_nearby_address_layout = null;
		target.item_ride_user_nearby_num_text = null;
		target.item_ride_user_nearby_money_text = null;
	}
}
