/*
 * Connects DepositAct's layout to its fields and click handler. Each view is looked up by id in
 * source and cast into the matching field. The two clickable views get a listener that forwards to
 * target.onClick, which switches on the view id. unbind only clears the fields.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;
import com.cyralor.user.views.ClearEditText;

public class DepositAct$$ViewBinder<T extends DepositAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cet_money, "field 'cetMoney'");
    target.cetMoney = finder.castView(view, R.id.cet_money, "field 'cetMoney'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.btn_deposit, "field 'btnDeposit' and method 'onClick'");
    target.btnDeposit = finder.castView(view, R.id.btn_deposit, "field 'btnDeposit'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_all has no field; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cetMoney = null;
    target.tvMoney = null;
    target.btnDeposit = null;
  }
}
