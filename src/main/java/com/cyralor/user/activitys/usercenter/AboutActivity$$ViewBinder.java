/*
 * Binds AboutActivity's three annotated views: the version text, the clickable layout and the
 * phone-number text. bind finds each view by id in the source, reporting the quoted field name if
 * one is missing, and casts it into the activity's field. unbind sets all three fields back to
 * null.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyralor.user.R;

public class AboutActivity$$ViewBinder<T extends com.cyralor.user.activitys.usercenter.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_us_version, "field 'aboutUsVersion'");
    target.aboutUsVersion = (TextView) finder.castView(view, R.id.about_us_version, "field 'aboutUsVersion'");
    view = finder.findRequiredView(source, R.id.about_us_layout_rl, "field 'aboutUsLayoutRl'");
    target.aboutUsLayoutRl = (RelativeLayout) finder.castView(view, R.id.about_us_layout_rl, "field 'aboutUsLayoutRl'");
    view = finder.findRequiredView(source, R.id.about_us_tellnum, "field 'aboutUsTellnum'");
    target.aboutUsTellnum = (TextView) finder.castView(view, R.id.about_us_tellnum, "field 'aboutUsTellnum'");
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in the activity's onDestroy, so these fields are null from
    // then on.
    target.aboutUsVersion = null;
    target.aboutUsLayoutRl = null;
    target.aboutUsTellnum = null;
  }
}
