/*
 * Connects RouteDetailAct's @Bind fields to the views of its inflated layout and wires its
 * @OnClick views. ButterKnife.bind in onCreate reaches bind here: each id is looked up, cast to
 * the field's type and stored on the activity. The five clickable views also get a listener that
 * forwards to the activity's onClick. unbind, called from onDestroy, sets every field back to null
 * so the activity no longer holds its views.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;

/**
 * The type parameter lets the same binder serve RouteDetailAct or any subclass of it.
 */
public class RouteDetailAct$$ViewBinder<T extends com.cyralor.user.activitys.usercenter.RouteDetailAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the description string, which names the field, if the id is
   * missing from the layout. castView does the same if the view's type does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.item_route_date, "field 'itemRouteDate'");
    target.itemRouteDate = finder.castView(view, R.id.item_route_date, "field 'itemRouteDate'");
    view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.tv_car_type, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.item_route_address, "field 'itemRouteAddress'");
    target.itemRouteAddress = finder.castView(view, R.id.item_route_address, "field 'itemRouteAddress'");
    view = finder.findRequiredView(source, R.id.item_route_destination, "field 'itemRouteDestination'");
    target.itemRouteDestination = finder.castView(view, R.id.item_route_destination, "field 'itemRouteDestination'");
    view = finder.findRequiredView(source, R.id.item_route_state, "field 'itemRouteState'");
    target.itemRouteState = finder.castView(view, R.id.item_route_state, "field 'itemRouteState'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.driver_name_text, "field 'driverNameText'");
    target.driverNameText = finder.castView(view, R.id.driver_name_text, "field 'driverNameText'");
    view = finder.findRequiredView(source, R.id.describe_text, "field 'describeText'");
    target.describeText = finder.castView(view, R.id.describe_text, "field 'describeText'");
    view = finder.findRequiredView(source, R.id.start, "field 'start'");
    target.start = finder.castView(view, R.id.start, "field 'start'");
    view = finder.findRequiredView(source, R.id.start_numb_text, "field 'startNumbText'");
    target.startNumbText = finder.castView(view, R.id.start_numb_text, "field 'startNumbText'");
    view = finder.findRequiredView(source, R.id.list_of_drvie_get, "field 'listOfDrvieGet'");
    target.listOfDrvieGet = finder.castView(view, R.id.list_of_drvie_get, "field 'listOfDrvieGet'");
    // The description also names onClick because this view both fills a field and takes a click
    // listener.
    view = finder.findRequiredView(source, R.id.phone_on_line, "field 'phoneOnLine' and method 'onClick'");
    target.phoneOnLine = finder.castView(view, R.id.phone_on_line, "field 'phoneOnLine'");
    // DebouncingOnClickListener guards against double taps and passes the accepted click to the
    // activity's onClick with the tapped view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.driver_layout, "field 'driverLayout'");
    target.driverLayout = finder.castView(view, R.id.driver_layout, "field 'driverLayout'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_cost_detail, "field 'tvCostDetail' and method 'onClick'");
    target.tvCostDetail = finder.castView(view, R.id.tv_cost_detail, "field 'tvCostDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingbar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.personal_evaluate, "field 'personalEvaluate'");
    target.personalEvaluate = finder.castView(view, R.id.personal_evaluate, "field 'personalEvaluate'");
    view = finder.findRequiredView(source, R.id.ll_finish, "field 'llFinishLayout'");
    target.llFinishLayout = finder.castView(view, R.id.ll_finish, "field 'llFinishLayout'");
    view = finder.findRequiredView(source, R.id.ll_cancle, "field 'llCancle'");
    target.llCancle = finder.castView(view, R.id.ll_cancle, "field 'llCancle'");
    view = finder.findRequiredView(source, R.id.routedetail_visible, "field 'routedetailVisible'");
    target.routedetailVisible = finder.castView(view, R.id.routedetail_visible, "field 'routedetailVisible'");
    // The header image opens the popup menu through onClick; the popup rows themselves are wired
    // in showPopWindow.
    view = finder.findRequiredView(source, R.id.window_head_right_image, "field 'windowHeadRightImage' and method 'onClick'");
    target.windowHeadRightImage = finder.castView(view, R.id.window_head_right_image, "field 'windowHeadRightImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.booke_again, "field 'booke_again' and method 'onClick'");
    target.booke_again = finder.castView(view, R.id.booke_again, "field 'booke_again'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.go_evaluate, "field 'go_evaluate' and method 'onClick'");
    target.go_evaluate = finder.castView(view, R.id.go_evaluate, "field 'go_evaluate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field set in bind. Any view access after this, such as a late network reply, would
   * find null fields.
   */
  @Override public void unbind(T target) {
    target.linearLayout = null;
    target.itemRouteDate = null;
    target.tvCarType = null;
    target.itemRouteAddress = null;
    target.itemRouteDestination = null;
    target.itemRouteState = null;
    target.headImg = null;
    target.driverNameText = null;
    target.describeText = null;
    target.start = null;
    target.startNumbText = null;
    target.listOfDrvieGet = null;
    target.phoneOnLine = null;
    target.driverLayout = null;
    target.tvCost = null;
    target.tvCostDetail = null;
    target.ratingBar = null;
    target.mFlowLayout = null;
    target.personalEvaluate = null;
    target.llFinishLayout = null;
    target.llCancle = null;
    target.routedetailVisible = null;
    target.windowHeadRightImage = null;
    target.booke_again = null;
    target.go_evaluate = null;
  }
}
