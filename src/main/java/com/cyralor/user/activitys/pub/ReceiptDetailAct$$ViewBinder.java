/*
 * Connects ReceiptDetailAct's annotated fields to the views in its layout. bind looks up each ID
 * in the source through the Finder, casts the view to the field's type, and stores it straight
 * into the target's field; unbind sets the same fields back to null. bind and unbind cover the
 * same fifteen fields, so a field added on one side needs a matching line on the other.
 */
package com.cyralor.user.activitys.pub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyralor.user.R;

/**
 * Typed as T extends ReceiptDetailAct, so an instance of a subclass can be bound by the same code.
 */
public class ReceiptDetailAct$$ViewBinder<T extends ReceiptDetailAct> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and finder decides how that search is done.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it has been
    // cast and stored.
    View view;
    // findRequiredView fails when the ID is absent from the layout, and the quoted field name is
    // used in that error.
    view = finder.findRequiredView(source, R.id.tv_top_tip, "field 'tvTopTip'");
    // castView receives the same ID and description so that a view of the wrong type is reported
    // against this field.
    target.tvTopTip = finder.castView(view, R.id.tv_top_tip, "field 'tvTopTip'");
    view = finder.findRequiredView(source, R.id.ll_tip_tip, "field 'llTipTip'");
    target.llTipTip = finder.castView(view, R.id.ll_tip_tip, "field 'llTipTip'");
    view = finder.findRequiredView(source, R.id.tv_addressee_email, "field 'tvAddresseeEmail'");
    target.tvAddresseeEmail = finder.castView(view, R.id.tv_addressee_email, "field 'tvAddresseeEmail'");
    view = finder.findRequiredView(source, R.id.rl_addressee_email, "field 'rlAddresseeEmail'");
    target.rlAddresseeEmail = finder.castView(view, R.id.rl_addressee_email, "field 'rlAddresseeEmail'");
    view = finder.findRequiredView(source, R.id.tv_addressee_name, "field 'tvAddresseeName'");
    target.tvAddresseeName = finder.castView(view, R.id.tv_addressee_name, "field 'tvAddresseeName'");
    view = finder.findRequiredView(source, R.id.rl_addressee_name, "field 'rlAddresseeName'");
    target.rlAddresseeName = finder.castView(view, R.id.rl_addressee_name, "field 'rlAddresseeName'");
    view = finder.findRequiredView(source, R.id.tv_addressee_detail, "field 'tvAddresseeDetail'");
    target.tvAddresseeDetail = finder.castView(view, R.id.tv_addressee_detail, "field 'tvAddresseeDetail'");
    view = finder.findRequiredView(source, R.id.rl_addressee_detail, "field 'rlAddresseeDetail'");
    target.rlAddresseeDetail = finder.castView(view, R.id.rl_addressee_detail, "field 'rlAddresseeDetail'");
    view = finder.findRequiredView(source, R.id.tv_receipt_title, "field 'tvReceiptTitle'");
    target.tvReceiptTitle = finder.castView(view, R.id.tv_receipt_title, "field 'tvReceiptTitle'");
    view = finder.findRequiredView(source, R.id.tv_receipt_identify_num, "field 'tvReceiptIdentifyNum'");
    target.tvReceiptIdentifyNum = finder.castView(view, R.id.tv_receipt_identify_num, "field 'tvReceiptIdentifyNum'");
    view = finder.findRequiredView(source, R.id.tv_receipt_content, "field 'tvReceiptContent'");
    target.tvReceiptContent = finder.castView(view, R.id.tv_receipt_content, "field 'tvReceiptContent'");
    view = finder.findRequiredView(source, R.id.tv_receipt_fare, "field 'tvReceiptFare'");
    target.tvReceiptFare = finder.castView(view, R.id.tv_receipt_fare, "field 'tvReceiptFare'");
    view = finder.findRequiredView(source, R.id.tv_receipt_type, "field 'tvReceiptType'");
    target.tvReceiptType = finder.castView(view, R.id.tv_receipt_type, "field 'tvReceiptType'");
    view = finder.findRequiredView(source, R.id.tv_receipt_date, "field 'tvReceiptDate'");
    target.tvReceiptDate = finder.castView(view, R.id.tv_receipt_date, "field 'tvReceiptDate'");
    // The last binding uses the underscored field name exactly as it is declared in the activity.
    view = finder.findRequiredView(source, R.id.rl_receipt_identify_num, "field 'rl_receipt_identify_num'");
    target.rl_receipt_identify_num = finder.castView(view, R.id.rl_receipt_identify_num, "field 'rl_receipt_identify_num'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy; afterwards any use of these
   * fields sees null.
   */
  @Override public void unbind(T target) {
    target.tvTopTip = null;
    target.llTipTip = null;
    target.tvAddresseeEmail = null;
    target.rlAddresseeEmail = null;
    target.tvAddresseeName = null;
    target.rlAddresseeName = null;
    target.tvAddresseeDetail = null;
    target.rlAddresseeDetail = null;
    target.tvReceiptTitle = null;
    target.tvReceiptIdentifyNum = null;
    target.tvReceiptContent = null;
    target.tvReceiptFare = null;
    target.tvReceiptType = null;
    target.tvReceiptDate = null;
    target.rl_receipt_identify_num = null;
  }
}
