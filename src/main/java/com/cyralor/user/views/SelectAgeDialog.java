/*
 * A bottom dialog with a vertical wheel of six fixed age-group labels. The constructor builds the
 * dialog through BaseBottomDialog.initView and wires the cancel and submit buttons, but does not
 * show it. The caller calls show(). On submit, the label under the wheel's current index goes to
 * the listener, if one is set, and the dialog closes.
 */
package com.cyralor.user.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.views.wheel.NumberAdapter;
import com.cyralor.user.views.wheel.WheelVerticalView;

import java.util.ArrayList;

/**
 * 选择年龄段的dialog
 */

public class SelectAgeDialog extends BaseBottomDialog implements View.OnClickListener {

    private TextView tv_cancel, tv_submit;
    public Dialog dialog;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> list;
    private WheelVerticalView ageWheel;
    private OnItemClickListener mListener;


    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    public SelectAgeDialog(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        // The dialog is built eagerly here, so the ids looked up in initView must exist in the
        // shared layout.
        initView(); // 初始化 View

    }

    public void setItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    private void initView() {
        dialog = new Dialog(context, R.style.bottom_list_dialog);
        // The base initView must run first because it fills mDialogView, which the lookups below
        // read from. The layout is the same one used by the city-code dialog.
        initView(context, dialog, R.layout.dialog_city_code, R.style.AnimBottom);

        tv_cancel = (TextView) mDialogView.findViewById(R.id.tv_cancel);
        tv_submit = (TextView) mDialogView.findViewById(R.id.tv_submit);
        ageWheel = (WheelVerticalView) mDialogView.findViewById(R.id.wheel);
        list = new ArrayList<>();

        // The wheel adapter and the submit handler share this list, so the wheel index maps
        // directly to these labels.
        list.add("50后");
        list.add("60后");
        list.add("70后");
        list.add("80后");
        list.add("90后");
        list.add("00后");

        NumberAdapter ageAdapter = new NumberAdapter(context, list);
        ageWheel.setViewAdapter(ageAdapter);

        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dialog.dismiss();
                break;

            case R.id.tv_submit:
                if (mListener != null) {
                    // The current wheel index is used straight as a list index. It stays in range
                    // only while the wheel shows exactly this list.
                    String age = list.get(ageWheel.getCurrentItem());
                    mListener.onItemClick(age);
                }

                // The dialog closes on submit whether or not a listener was set.
                dialog.dismiss();
                break;

            default:
                break;
        }
    }


    public void cancle() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
