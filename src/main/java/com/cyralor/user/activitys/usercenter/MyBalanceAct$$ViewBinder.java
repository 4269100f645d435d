/*
 * Attaches MyBalanceAct's views by id. bind looks up each required view, casts it into the field
 * that initView recolors or fills, and sends clicks on tv_look_detail to target.onClick through a
 * DebouncingOnClickListener that drops rapid repeat taps. unbind sets the six view fields back to
 * null.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.cyralor.user.R;

public class MyBalanceAct$$ViewBinder<T extends MyBalanceAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field description if its id is missing, so all
    // seven ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.window_head_left_image, "field 'windowHeadLeftImage'");
    target.windowHeadLeftImage = finder.castView(view, R.id.window_head_left_image, "field 'windowHeadLeftImage'");
    view = finder.findRequiredView(source, R.id.window_head_name, "field 'windowHeadName'");
    target.windowHeadName = finder.castView(view, R.id.window_head_name, "field 'windowHeadName'");
    view = finder.findRequiredView(source, R.id.mywallet_list, "field 'mywalletList'");
    target.mywalletList = finder.castView(view, R.id.mywallet_list, "field 'mywalletList'");
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipy'");
    target.swipy = finder.castView(view, R.id.swipyrefreshlayout, "field 'swipy'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // tv_look_detail is only a click source and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_look_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.linearLayout = null;
    target.windowHeadLeftImage = null;
    target.windowHeadName = null;
    target.mywalletList = null;
    target.swipy = null;
    target.tvMoney = null;
  }
}
