/*
 * Wires FareDetailAct's text views to the layout. bind looks up each id in the source, casts the
 * view to the field's type and stores it on the target, and unbind clears the same fields. Every
 * lookup uses findRequiredView, so an id absent from the layout makes binding fail at once instead
 * of leaving a null field. The activity reaches this class through ButterKnife.bind in onCreate,
 * after setContentView has built the layout.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyralor.user.R;

public class FareDetailAct$$ViewBinder<T extends FareDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each find-and-cast pair uses the same id
    // and field description, so an error names the right field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_cost_point, "field 'tvCostPoint'");
    target.tvCostPoint = finder.castView(view, R.id.tv_cost_point, "field 'tvCostPoint'");
    view = finder.findRequiredView(source, R.id.tv_step, "field 'tvStep'");
    target.tvStep = finder.castView(view, R.id.tv_step, "field 'tvStep'");
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = finder.castView(view, R.id.tv_mileage, "field 'tvMileage'");
    view = finder.findRequiredView(source, R.id.tv_m_cost, "field 'tvMCost'");
    target.tvMCost = finder.castView(view, R.id.tv_m_cost, "field 'tvMCost'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_t_cost, "field 'tvTCost'");
    target.tvTCost = finder.castView(view, R.id.tv_t_cost, "field 'tvTCost'");
    view = finder.findRequiredView(source, R.id.tv_other_fare, "field 'tv_other_fare'");
    target.tv_other_fare = finder.castView(view, R.id.tv_other_fare, "field 'tv_other_fare'");
    view = finder.findRequiredView(source, R.id.tv_tip_fare, "field 'tv_tip_fare'");
    target.tv_tip_fare = finder.castView(view, R.id.tv_tip_fare, "field 'tv_tip_fare'");
    view = finder.findRequiredView(source, R.id.tv_other_fee_remark, "field 'other_fee_remark'");
    target.other_fee_remark = finder.castView(view, R.id.tv_other_fee_remark, "field 'other_fee_remark'");
    view = finder.findRequiredView(source, R.id.tv_extra_fee, "field 'tv_extra_fee'");
    target.tv_extra_fee = finder.castView(view, R.id.tv_extra_fee, "field 'tv_extra_fee'");
  }

  /**
   * Drops every view reference so the target no longer holds the old view tree; the fields cleared
   * here are the same eleven set in bind.
   */
  @Override public void unbind(T target) {
    target.tvCost = null;
    target.tvCostPoint = null;
    target.tvStep = null;
    target.tvMileage = null;
    target.tvMCost = null;
    target.tvTime = null;
    target.tvTCost = null;
    target.tv_other_fare = null;
    target.tv_tip_fare = null;
    target.other_fee_remark = null;
    target.tv_extra_fee = null;
  }
}
