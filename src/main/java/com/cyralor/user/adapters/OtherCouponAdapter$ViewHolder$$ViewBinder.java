/*
 * Fills the five annotated ViewHolder fields of OtherCouponAdapter from a row view and clears them
 * again. bind looks up each id through the Finder as a required view, then casts it to the field's
 * type. A layout that lacks one of these ids fails at bind time. unbind nulls the same fields.
 */
package com.cyralor.user.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyralor.user.R;

public class OtherCouponAdapter$ViewHolder$$ViewBinder<T extends OtherCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is passed so a failed lookup or cast can name the field
    // involved.
    view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.tv_car_type, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_deduction, "field 'tvDeduction'");
    target.tvDeduction = finder.castView(view, R.id.tv_deduction, "field 'tvDeduction'");
    view = finder.findRequiredView(source, R.id.adp_layout, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.adp_layout, "field 'mLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the row views be released while the holder object stays
    // alive.
    target.tvCarType = null;
    target.tvDate = null;
    target.tvPrice = null;
    target.tvDeduction = null;
    target.mLinearLayout = null;
  }
}
