/*
 * Fills ResetPwdAct's four view fields from the layout, failing in findRequiredView if an id is
 * missing, and clears them in unbind. No click listeners are attached here, since ResetPwdAct sets
 * the button's listener itself.
 */
package com.cyralor.user.activitys.usercenter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.cyralor.user.R;
import com.cyralor.user.views.ClearEditText;

public class ResetPwdAct$$ViewBinder<T extends ResetPwdAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Parameters need not be final here because no anonymous listener captures them.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_oldPwd, "field 'edtOldPwd'");
    target.edtOldPwd = finder.castView(view, R.id.edt_oldPwd, "field 'edtOldPwd'");
    view = finder.findRequiredView(source, R.id.edt_newPwd, "field 'edtNewPwd'");
    target.edtNewPwd = finder.castView(view, R.id.edt_newPwd, "field 'edtNewPwd'");
    view = finder.findRequiredView(source, R.id.edt_againPwd, "field 'edtAgainPwd'");
    target.edtAgainPwd = finder.castView(view, R.id.edt_againPwd, "field 'edtAgainPwd'");
    view = finder.findRequiredView(source, R.id.pwdmodifica_ok, "field 'mOk'");
    target.mOk = finder.castView(view, R.id.pwdmodifica_ok, "field 'mOk'");
  }

  @Override public void unbind(T target) {
    target.edtOldPwd = null;
    target.edtNewPwd = null;
    target.edtAgainPwd = null;
    target.mOk = null;
  }
}
