/*
 * Connects WeddingFragment's layout to its fields. bind looks up each view by id in the source,
 * casts it to the field's type and stores it on the target. It also gives the time field and the
 * send button a click listener that forwards to onViewClicked. unbind clears the same fields, so
 * no views stay referenced after the fragment's view is gone.
 */
package com.cyralor.user.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;
import com.cyralor.user.views.ClearEditText;

public class WeddingFragment$$ViewBinder<T extends WeddingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from the inflated
    // layout, so every bound id must exist in fragment_wedding.
    view = finder.findRequiredView(source, R.id.wedding_adio_group, "field 'weddingAdioGroup'");
    target.weddingAdioGroup = finder.castView(view, R.id.wedding_adio_group, "field 'weddingAdioGroup'");
    view = finder.findRequiredView(source, R.id.tv_et_text_name, "field 'tvEtTextName'");
    target.tvEtTextName = finder.castView(view, R.id.tv_et_text_name, "field 'tvEtTextName'");
    view = finder.findRequiredView(source, R.id.tvBookTime, "field 'tvBookTime' and method 'onViewClicked'");
    target.tvBookTime = finder.castView(view, R.id.tvBookTime, "field 'tvBookTime'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's handling
    // has finished on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_text_phone, "field 'etTextPhone'");
    target.etTextPhone = finder.castView(view, R.id.et_text_phone, "field 'etTextPhone'");
    view = finder.findRequiredView(source, R.id.cet_idea, "field 'cetIdea'");
    target.cetIdea = finder.castView(view, R.id.cet_idea, "field 'cetIdea'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ivWeddingBg, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.ivWeddingBg, "field 'mImageView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.weddingAdioGroup = null;
    target.tvEtTextName = null;
    target.tvBookTime = null;
    target.etTextPhone = null;
    target.cetIdea = null;
    target.btnSend = null;
    target.mImageView = null;
  }
}
