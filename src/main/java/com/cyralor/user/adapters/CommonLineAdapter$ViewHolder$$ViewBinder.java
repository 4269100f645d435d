/*
 * Attaches the five views of a saved-route row to a CommonLineAdapter.ViewHolder when
 * ButterKnife.bind runs in that holder's constructor, and detaches them in unbind. bind looks up
 * each id in the row view and casts the result to the field's declared type, and unbind nulls the
 * same fields.
 */
package com.cyralor.user.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyralor.user.R;

public class CommonLineAdapter$ViewHolder$$ViewBinder<T extends CommonLineAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView reports the field name when the id is missing from the row, so
		// item_common_line must contain all five views.
		view = (View) finder.findRequiredView(source, R.id.item_common_line_type_text, "field 'item_common_line_type_text'");
		target.item_common_line_type_text = (TextView) finder.castView(view, R.id.item_common_line_type_text, "field 'item_common_line_type_text'");

		view = (View) finder.findRequiredView(source, R.id.item_common_line_time_text, "field 'item_common_line_time_text'");
		target.item_common_line_time_text = (TextView) finder.castView(view, R.id.item_common_line_time_text, "field 'item_common_line_time_text'");

		view = (View) finder.findRequiredView(source, R.id.item_common_line_text, "field 'item_common_line_text'");
		target.item_common_line_text = (TextView) finder.castView(view, R.id.item_common_line_text, "field 'item_common_line_text'");

		view = (View) finder.findRequiredView(source, R.id.item_common_line_image, "field 'item_common_line_image'");
		target.item_common_line_image = (ImageView) finder.castView(view, R.id.item_common_line_image, "field 'item_common_line_image'");

		view = (View) finder.findRequiredView(source, R.id.item_common_line_checkbox, "field 'item_common_line_checkbox'");
		// A view with this id that is not a CheckBox makes the cast fail, and the failure is
		// likewise reported with the field name.
		target.item_common_line_checkbox = (CheckBox) finder.castView(view, R.id.item_common_line_checkbox, "field 'item_common_line_checkbox'");
	}

	@Override
	public void unbind(T target) {
		target.item_common_line_type_text = null;
		target.item_common_line_time_text = null;
		target.item_common_line_text = null;
		target.item_common_line_image = null;
		target.item_common_line_checkbox = null;
	}
}
