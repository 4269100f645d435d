/*
 * Connects DrawerAwardAct's QR image and description views to its fields and attaches a debounced
 * listener on btn_share that forwards to target.onClick. The share button has no field, so unbind
 * clears only the two view fields.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;

public class DrawerAwardAct$$ViewBinder<T extends DrawerAwardAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qrCode, "field 'ivQrCode'");
    target.ivQrCode = finder.castView(view, R.id.iv_qrCode, "field 'ivQrCode'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    // Looked up only for its listener; the view passed to onClick becomes the popup's anchor.
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivQrCode = null;
    target.tvDescription = null;
  }
}
