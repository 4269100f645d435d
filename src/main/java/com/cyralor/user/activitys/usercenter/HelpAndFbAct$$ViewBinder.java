/*
 * Binds HelpAndFbAct's feedback field, list, refresh layout and input container by id. Clicks on
 * the send button are routed to the activity's onClick through a debouncing listener. Each lookup
 * is required, so an id missing from the layout stops binding immediately. unbind clears the four
 * view fields and is triggered by the activity from onDestroy.
 */
package com.cyralor.user.activitys.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.cyralor.user.R;
import com.cyralor.user.views.ClearEditText;

public class HelpAndFbAct$$ViewBinder<T extends HelpAndFbAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cet_idea, "field 'cetIdea'");
    target.cetIdea = finder.castView(view, R.id.cet_idea, "field 'cetIdea'");
    view = finder.findRequiredView(source, R.id.mywallet_list, "field 'mywalletList'");
    target.mywalletList = finder.castView(view, R.id.mywallet_list, "field 'mywalletList'");
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    view = finder.findRequiredView(source, R.id.edit_ll_layout, "field 'editLlLayout'");
    target.editLlLayout = finder.castView(view, R.id.edit_ll_layout, "field 'editLlLayout'");
    // The send button has no field of its own; it is looked up only to attach the listener. The
    // container's click is set in initView instead.
    view = finder.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * After this runs the activity's view fields are null, so code that runs after onDestroy must
   * not touch them.
   */
  @Override public void unbind(T target) {
    target.cetIdea = null;
    target.mywalletList = null;
    target.swipyrefreshlayout = null;
    target.editLlLayout = null;
  }
}
