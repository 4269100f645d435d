/*
 * Connects ExpressFragment's fields to views in its layout and sends their clicks to the
 * fragment's onClick. bind looks up each id under the given source, casts the view to the field's
 * type and stores it, and attaches a debouncing click listener to every view that handles taps.
 * unbind sets each field back to null. bind must run after the layout exists and before the
 * fragment uses these fields. After unbind, the fragment no longer holds the views through these
 * fields.
 */
package com.cyralor.user.fragments;

import android.view.View;

import com.cyralor.user.R;

/**
 * T is bounded by ExpressFragment so that the binder can write the fields and call onClick
 * directly, which means those fields and that method must be reachable from this package.
 */
public class ExpressFragment$$ViewBinder<T extends com.cyralor.user.fragments.ExpressFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Any missing id makes findRequiredView throw an exception naming the field and the method, so
   * every id listed here must exist under source. Binding stops at the first failure and leaves
   * all later fields unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each listener captures target, not view, so
    // reassigning view does not change which fragment a listener calls.
    View view;
    // The third argument is only the description used in the error message when the id is absent.
    view = finder.findRequiredView(source, R.id.express_map, "field 'mapView' and method 'onClick'");
    // castView converts the view to the declared type of mapView, and a type mismatch in the
    // layout shows up here as an exception naming the field.
    target.mapView = finder.castView(view, R.id.express_map, "field 'mapView'");
    // DebouncingOnClickListener drops further clicks on any debounced view until the current one
    // has been dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Every listener here calls the same target.onClick, so onClick must tell views apart by
        // the view it receives.
        target.onClick(p0);
      }
    });
    // The location button follows the same pattern of lookup, cast and shared click listener as
    // the map view.
    view = finder.findRequiredView(source, R.id.express_location_btn, "field 'expressLocationBtn' and method 'onClick'");
    target.expressLocationBtn = finder.castView(view, R.id.express_location_btn, "field 'expressLocationBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // express_book_btn and express_now_btn are bound one after the other, and both send their taps
    // to onClick with their own view.
    view = finder.findRequiredView(source, R.id.express_book_btn, "field 'express_book_btn' and method 'onClick'");
    target.express_book_btn = finder.castView(view, R.id.express_book_btn, "field 'express_book_btn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.express_now_btn, "field 'express_now_btn' and method 'onClick'");
    target.express_now_btn = finder.castView(view, R.id.express_now_btn, "field 'express_now_btn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The start and end address views take clicks as well as showing text, and each passes itself
    // to onClick.
    view = finder.findRequiredView(source, R.id.tv_address_start_text, "field 'tv_address_start_text' and method 'onClick'");
    target.tv_address_start_text = finder.castView(view, R.id.tv_address_start_text, "field 'tv_address_start_text'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address_end_text, "field 'tv_address_end_text' and method 'onClick'");
    target.tv_address_end_text = finder.castView(view, R.id.tv_address_end_text, "field 'tv_address_end_text'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // tv_total_cost and rl_total_cost both take clicks, so a tap on either one reaches onClick,
    // each with its own view as the argument.
    view = finder.findRequiredView(source, R.id.tv_total_cost, "field 'tv_total_cost' and method 'onClick'");
    target.tv_total_cost = finder.castView(view, R.id.tv_total_cost, "field 'tv_total_cost'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_total_cost, "field 'rl_total_cost' and method 'onClick'");
    target.rl_total_cost = finder.castView(view, R.id.rl_total_cost, "field 'rl_total_cost'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // ride_express_btn is another clickable view that shares the single handler.
    view = finder.findRequiredView(source, R.id.ride_express_btn, "field 'ride_express_btn' and method 'onClick'");
    target.ride_express_btn = finder.castView(view, R.id.ride_express_btn, "field 'ride_express_btn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // tv_book_time_layout takes clicks, while tvBookTime, bound next, gets no listener here.
    view = finder.findRequiredView(source, R.id.tv_book_time_layout, "field 'tv_book_time_layout' and method 'onClick'");
    target.tv_book_time_layout = finder.castView(view, R.id.tv_book_time_layout, "field 'tv_book_time_layout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // This lookup is required like the others, so a missing tv_book_time id still aborts bind even
    // though no click handling depends on it.
    view = finder.findRequiredView(source, R.id.tv_book_time, "field 'tvBookTime'");
    target.tvBookTime = finder.castView(view, R.id.tv_book_time, "field 'tvBookTime'");
    // tvAddFee is clickable and routed to onClick like the buttons above.
    view = finder.findRequiredView(source, R.id.tv_add_fee, "field 'tvAddFee' and method 'onClick'");
    target.tvAddFee = finder.castView(view, R.id.tv_add_fee, "field 'tvAddFee'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // llBook, expressBottomLayout and tv_choose_seat_text_layout are bound without any listener.
    view = finder.findRequiredView(source, R.id.ll_book, "field 'llBook'");
    target.llBook = finder.castView(view, R.id.ll_book, "field 'llBook'");
    view = finder.findRequiredView(source, R.id.express_bottom_layout, "field 'expressBottomLayout'");
    target.expressBottomLayout = finder.castView(view, R.id.express_bottom_layout, "field 'expressBottomLayout'");
    view = finder.findRequiredView(source, R.id.tv_choose_seat_text_layout, "field 'tv_choose_seat_text_layout'");
    target.tv_choose_seat_text_layout = finder.castView(view, R.id.tv_choose_seat_text_layout, "field 'tv_choose_seat_text_layout'");
    // The field seat_num_text is bound to the id tv_choose_seat_text. Because the names differ,
    // renaming one does not rename the other, and both must be kept in step.
    view = finder.findRequiredView(source, R.id.tv_choose_seat_text, "field 'seat_num_text' and method 'onClick'");
    target.seat_num_text = finder.castView(view, R.id.tv_choose_seat_text, "field 'seat_num_text'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // seat_text_divier_view is stored without castView, so its field takes a plain View and any
    // view type in the layout fits.
    view = finder.findRequiredView(source, R.id.seat_text_divier_view, "field 'seat_text_divier_view'");
    target.seat_text_divier_view = view;
    // tv_choose_time_seat takes clicks and shares onClick.
    view = finder.findRequiredView(source, R.id.tv_choose_time_seat, "field 'tv_choose_time_seat' and method 'onClick'");
    target.tv_choose_time_seat = finder.castView(view, R.id.tv_choose_time_seat, "field 'tv_choose_time_seat'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // trip_end_text, afterOrderTitleLayout and windowHeadRightImage are bound without listeners.
    view = finder.findRequiredView(source, R.id.trip_end_text, "field 'trip_end_text'");
    target.trip_end_text = finder.castView(view, R.id.trip_end_text, "field 'trip_end_text'");
    view = finder.findRequiredView(source, R.id.after_order_title_layout, "field 'afterOrderTitleLayout'");
    target.afterOrderTitleLayout = finder.castView(view, R.id.after_order_title_layout, "field 'afterOrderTitleLayout'");
    view = finder.findRequiredView(source, R.id.window_head_right_image, "field 'windowHeadRightImage'");
    target.windowHeadRightImage = finder.castView(view, R.id.window_head_right_image, "field 'windowHeadRightImage'");
    // startLayout is bound to the id start, another place where the field name and the id name
    // differ.
    view = finder.findRequiredView(source, R.id.start, "field 'startLayout'");
    target.startLayout = finder.castView(view, R.id.start, "field 'startLayout'");
    // down_drive_layout and up_drive_layout each take clicks, and both go to the single onClick.
    view = finder.findRequiredView(source, R.id.down_drive_layout, "field 'down_drive_layout' and method 'onClick'");
    target.down_drive_layout = finder.castView(view, R.id.down_drive_layout, "field 'down_drive_layout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.up_drive_layout, "field 'up_drive_layout' and method 'onClick'");
    target.up_drive_layout = finder.castView(view, R.id.up_drive_layout, "field 'up_drive_layout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // current_charging, current_charging_layout, window_head_left_image and
    // book_adress_state_layout get no listeners.
    view = finder.findRequiredView(source, R.id.current_charging, "field 'current_charging'");
    target.current_charging = finder.castView(view, R.id.current_charging, "field 'current_charging'");
    view = finder.findRequiredView(source, R.id.current_charging_layout, "field 'current_charging_layout'");
    target.current_charging_layout = finder.castView(view, R.id.current_charging_layout, "field 'current_charging_layout'");
    view = finder.findRequiredView(source, R.id.window_head_left_image, "field 'window_head_left_image'");
    target.window_head_left_image = finder.castView(view, R.id.window_head_left_image, "field 'window_head_left_image'");
    view = finder.findRequiredView(source, R.id.book_adress_state_layout, "field 'book_adress_state_layout'");
    target.book_adress_state_layout = finder.castView(view, R.id.book_adress_state_layout, "field 'book_adress_state_layout'");
    // advance_btn is bound to the id apply_advance_btn and is the last view given a click
    // listener.
    view = finder.findRequiredView(source, R.id.apply_advance_btn, "field 'advance_btn' and method 'onClick'");
    target.advance_btn = finder.castView(view, R.id.apply_advance_btn, "field 'advance_btn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // book_time_text is the final lookup, so bind only reaches it if every earlier id was found.
    view = finder.findRequiredView(source, R.id.book_time_text, "field 'book_time_text'");
    target.book_time_text = finder.castView(view, R.id.book_time_text, "field 'book_time_text'");
  }

  /**
   * Only the fields are cleared. No click listener is removed, so each one stays on its view with
   * its reference to target.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the order they were bound, and any of them read after unbind is null.
    target.mapView = null;
    target.expressLocationBtn = null;
    target.express_book_btn = null;
    target.express_now_btn = null;
    target.tv_address_start_text = null;
    target.tv_address_end_text = null;
    target.tv_total_cost = null;
    target.rl_total_cost = null;
    target.ride_express_btn = null;
    target.tv_book_time_layout = null;
    target.tvBookTime = null;
    target.tvAddFee = null;
    target.llBook = null;
    target.expressBottomLayout = null;
    target.tv_choose_seat_text_layout = null;
    target.seat_num_text = null;
    target.seat_text_divier_view = null;
    target.tv_choose_time_seat = null;
    target.trip_end_text = null;
    target.afterOrderTitleLayout = null;
    target.windowHeadRightImage = null;
    target.startLayout = null;
    target.down_drive_layout = null;
    target.up_drive_layout = null;
    target.current_charging = null;
    target.current_charging_layout = null;
    target.window_head_left_image = null;
    target.book_adress_state_layout = null;
    target.advance_btn = null;
    target.book_time_text = null;
  }
}
