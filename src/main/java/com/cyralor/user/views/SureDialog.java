/*
 * A DialogFragment that shows a message and one confirm button. Callers call init with the text
 * and a click callback before the dialog is created, since onCreateDialog reads both. The dialog
 * has no title, spans the full width and closes on an outside touch. The button only forwards the
 * click to the callback and never dismisses the dialog itself.
 */
package com.cyralor.user.views;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cyralor.user.R;

public class SureDialog extends DialogFragment {

    private TextView mSure_content;
    private String sureContent;
    private OnSureBtnClick mOnSureBtnClick;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_sure_layout, null);
        mSure_content = (TextView) view.findViewById(R.id.tv_sure_content);
        // Null or empty text keeps the text set in the layout.
        if (!TextUtils.isEmpty(sureContent)) {
            mSure_content.setText(sureContent);
        }
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional, and the dialog stays open after the click unless the
                // callback dismisses it.
                if (mOnSureBtnClick != null) {
                    mOnSureBtnClick.onSureClick(v);
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Width is widened to MATCH_PARENT after the content is set, so the dialog spans the
        // screen.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Keeps the values only in fields, not in fragment arguments.
     */
    public void init(String sureContent, OnSureBtnClick onSureBtnClick) {
        this.sureContent = sureContent;
        this.mOnSureBtnClick = onSureBtnClick;
    }

    public interface OnSureBtnClick {
        void onSureClick(View view);
    }

}
