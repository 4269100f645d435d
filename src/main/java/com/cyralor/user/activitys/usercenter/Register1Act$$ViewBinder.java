/*
 * Fills Register1Act's nickname field, sex radio group, and city and age text views from its
 * layout, and sends clicks on city, age and the confirm button to its onClick. Each lookup uses
 * findRequiredView, so a missing id fails bind with a message naming the field or method. unbind
 * nulls the four fields.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;
import com.cyralor.user.views.ClearEditText;

public class Register1Act$$ViewBinder<T extends Register1Act> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nick_name, "field 'cdName'");
    target.cdName = finder.castView(view, R.id.nick_name, "field 'cdName'");
    view = finder.findRequiredView(source, R.id.regist_radioGroup, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.regist_radioGroup, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onClick'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    // City and age are both stored and clickable. DebouncingOnClickListener ignores rapid repeat
    // taps, so a double tap opens one dialog or sends one province request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge' and method 'onClick'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The confirm button only gets a listener; Register1Act keeps no field for it.
    view = finder.findRequiredView(source, R.id.regist_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.cdName = null;
    target.mGroup = null;
    target.tvCity = null;
    target.tvAge = null;
  }
}
