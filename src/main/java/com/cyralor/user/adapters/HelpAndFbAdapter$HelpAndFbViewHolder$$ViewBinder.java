/*
 * Connects the six views of a feedback row to HelpAndFbAdapter.HelpAndFbViewHolder when
 * ButterKnife.bind runs in that holder's constructor, and releases them in unbind. Each field is
 * found by id in the row and cast to its declared type. A missing id or a wrong type fails binding
 * with the field named in the message.
 */
package com.cyralor.user.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyralor.user.R;

public class HelpAndFbAdapter$HelpAndFbViewHolder$$ViewBinder<T extends HelpAndFbAdapter.HelpAndFbViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.user_time, "field 'userTime'");
		target.userTime = (TextView) finder.castView(view, R.id.user_time, "field 'userTime'");

		view = (View) finder.findRequiredView(source, R.id.user_comment, "field 'userComment'");
		target.userComment = (TextView) finder.castView(view, R.id.user_comment, "field 'userComment'");

		view = (View) finder.findRequiredView(source, R.id.service_time, "field 'serviceTime'");
		target.serviceTime = (TextView) finder.castView(view, R.id.service_time, "field 'serviceTime'");

		view = (View) finder.findRequiredView(source, R.id.service_comment, "field 'serviceComment'");
		target.serviceComment = (TextView) finder.castView(view, R.id.service_comment, "field 'serviceComment'");

		view = (View) finder.findRequiredView(source, R.id.item_help_fb_view, "field 'itemHelpFbView'");
		// The divider field is a plain View, so no cast is needed and any widget with this id is
		// accepted.
		target.itemHelpFbView = view;

		view = (View) finder.findRequiredView(source, R.id.service_ll, "field 'service_ll'");
		target.service_ll = (LinearLayout) finder.castView(view, R.id.service_ll, "field 'service_ll'");

	}

	@Override
	public void unbind(T target) {
		// Nulling each field drops the holder's references to the row views.
		target.userTime = null;
		target.userComment = null;
		target.serviceTime = null;
		target.serviceComment = null;
		target.itemHelpFbView = null;
		target.service_ll = null;
	}
}
