/*
 * Connects DrawerDataAct to its layout. bind looks up each required view in source, casts it into
 * the matching field, and gives each clickable view a debouncing listener that forwards the view
 * to target.onClick, where the id picks the action. unbind clears the six view fields again, while
 * the click listeners stay on the views.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;
import com.cyralor.user.views.RoundImageView;

public class DrawerDataAct$$ViewBinder<T extends DrawerDataAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the given description when the id is absent from source, so
   * every listed id must exist in the layout. castView converts the view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_section, "field 'tvSection'");
    target.tvSection = finder.castView(view, R.id.tv_section, "field 'tvSection'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    // The header arrow is both a field and a click target, so its description names both.
    view = finder.findRequiredView(source, R.id.window_head_left_image, "field 'windowHeadLeftImage' and method 'onClick'");
    target.windowHeadLeftImage = finder.castView(view, R.id.window_head_left_image, "field 'windowHeadLeftImage'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The ids from here on have no field; they are looked up only to forward their clicks.
    view = finder.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_nick, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_section, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_real_approve, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_owner, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_alter_pass, "method 'onClick'");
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
   * Only the field references are nulled, so the target must not use these views after this call.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvNick = null;
    target.tvSex = null;
    target.tvSection = null;
    target.tvMobile = null;
    target.windowHeadLeftImage = null;
  }
}
