/*
 * Connects GetReceiptAct's view fields and its click handler to the inflated layout. bind looks up
 * each id in the source, casts the view to the field's type and stores it in the target. For the
 * clickable ids it also installs a listener that forwards to onViewClicked. bind must run after
 * the layout is set, as onCreate does before any field is used. unbind later clears the fields but
 * leaves the listeners on the views.
 */
package com.cyralor.user.activitys.pub;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;

/**
 * The type bound lets the binder write the package-visible fields of GetReceiptAct or of any
 * subclass.
 */
public class GetReceiptAct$$ViewBinder<T extends GetReceiptAct> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is whatever ButterKnife.bind received, here the activity itself, and the finder
   * searches its view hierarchy.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails at once with an error naming the field, rather than leaving a null field
    // to crash later. The same text is used if the cast to the field's type fails.
    view = finder.findRequiredView(source, R.id.tv_top_tip, "field 'tvTopTip'");
    target.tvTopTip = finder.castView(view, R.id.tv_top_tip, "field 'tvTopTip'");
    view = finder.findRequiredView(source, R.id.tv_commponey, "field 'tv_commponey' and method 'onViewClicked'");
    target.tv_commponey = finder.castView(view, R.id.tv_commponey, "field 'tv_commponey'");
    // Each click passes through a debouncing listener, which ignores clicks that follow too
    // closely on the previous one, before reaching the shared dispatcher.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_personal, "field 'tv_personal' and method 'onViewClicked'");
    target.tv_personal = finder.castView(view, R.id.tv_personal, "field 'tv_personal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two type rows are bound only as fields; their clicks land on the text views instead.
    view = finder.findRequiredView(source, R.id.rl_electron, "field 'rl_electron'");
    target.rl_electron = finder.castView(view, R.id.rl_electron, "field 'rl_electron'");
    view = finder.findRequiredView(source, R.id.rl_paper, "field 'rl_paper'");
    target.rl_paper = finder.castView(view, R.id.rl_paper, "field 'rl_paper'");
    view = finder.findRequiredView(source, R.id.tv_electron, "field 'tvElectron' and method 'onViewClicked'");
    target.tvElectron = finder.castView(view, R.id.tv_electron, "field 'tvElectron'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_paper, "field 'tvPaper' and method 'onViewClicked'");
    target.tvPaper = finder.castView(view, R.id.tv_paper, "field 'tvPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input fields are bound without listeners; their text is read only when commit is clicked.
    view = finder.findRequiredView(source, R.id.et_invoice_title, "field 'etInvoiceTitle'");
    target.etInvoiceTitle = finder.castView(view, R.id.et_invoice_title, "field 'etInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.et_input_taxes_num, "field 'etInputTaxesNum'");
    target.etInputTaxesNum = finder.castView(view, R.id.et_input_taxes_num, "field 'etInputTaxesNum'");
    view = finder.findRequiredView(source, R.id.et_receipt_content, "field 'etReceiptContent'");
    target.etReceiptContent = finder.castView(view, R.id.et_receipt_content, "field 'etReceiptContent'");
    view = finder.findRequiredView(source, R.id.et_receipt_fare, "field 'etReceiptFare'");
    target.etReceiptFare = finder.castView(view, R.id.et_receipt_fare, "field 'etReceiptFare'");
    view = finder.findRequiredView(source, R.id.et_input_remark, "field 'etInputRemark'");
    target.etInputRemark = finder.castView(view, R.id.et_input_remark, "field 'etInputRemark'");
    view = finder.findRequiredView(source, R.id.et_input_addressee, "field 'etInputAddressee'");
    target.etInputAddressee = finder.castView(view, R.id.et_input_addressee, "field 'etInputAddressee'");
    view = finder.findRequiredView(source, R.id.et_input_addressee_phone, "field 'etInputAddresseePhone'");
    target.etInputAddresseePhone = finder.castView(view, R.id.et_input_addressee_phone, "field 'etInputAddresseePhone'");
    view = finder.findRequiredView(source, R.id.et_input_addressee_address, "field 'etInputAddresseeAddress'");
    target.etInputAddresseeAddress = finder.castView(view, R.id.et_input_addressee_address, "field 'etInputAddresseeAddress'");
    view = finder.findRequiredView(source, R.id.et_input_addressee_email, "field 'et_input_addressee_email'");
    target.et_input_addressee_email = finder.castView(view, R.id.et_input_addressee_email, "field 'et_input_addressee_email'");
    // The header history text is both a field and a click target, so it gets a cast and a
    // listener.
    view = finder.findRequiredView(source, R.id.head_right_text, "field 'head_right_text' and method 'onViewClicked'");
    target.head_right_text = finder.castView(view, R.id.head_right_text, "field 'head_right_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_adressee, "field 'rlAdressee'");
    target.rlAdressee = finder.castView(view, R.id.rl_adressee, "field 'rlAdressee'");
    view = finder.findRequiredView(source, R.id.rl_adressee_phone, "field 'rlAdresseePhone'");
    target.rlAdresseePhone = finder.castView(view, R.id.rl_adressee_phone, "field 'rlAdresseePhone'");
    view = finder.findRequiredView(source, R.id.rl_adressee_adress, "field 'rlAdresseeAdress'");
    target.rlAdresseeAdress = finder.castView(view, R.id.rl_adressee_adress, "field 'rlAdresseeAdress'");
    view = finder.findRequiredView(source, R.id.rl_adress_email, "field 'rlAdressEmail'");
    target.rlAdressEmail = finder.castView(view, R.id.rl_adress_email, "field 'rlAdressEmail'");
    view = finder.findRequiredView(source, R.id.rl_taxes_num, "field 'rl_taxes_num'");
    target.rl_taxes_num = finder.castView(view, R.id.rl_taxes_num, "field 'rl_taxes_num'");
    // Remark and commit are needed only for clicks, so each gets a listener but no field.
    view = finder.findRequiredView(source, R.id.tv_remark_receipt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field bound above so the views can be released. The listeners on the views and the
   * target's other state are left unchanged.
   */
  @Override public void unbind(T target) {
    target.tvTopTip = null;
    target.tv_commponey = null;
    target.tv_personal = null;
    target.rl_electron = null;
    target.rl_paper = null;
    target.tvElectron = null;
    target.tvPaper = null;
    target.etInvoiceTitle = null;
    target.etInputTaxesNum = null;
    target.etReceiptContent = null;
    target.etReceiptFare = null;
    target.etInputRemark = null;
    target.etInputAddressee = null;
    target.etInputAddresseePhone = null;
    target.etInputAddresseeAddress = null;
    target.et_input_addressee_email = null;
    target.head_right_text = null;
    target.rlAdressee = null;
    target.rlAdresseePhone = null;
    target.rlAdresseeAdress = null;
    target.rlAdressEmail = null;
    target.rl_taxes_num = null;
  }
}
