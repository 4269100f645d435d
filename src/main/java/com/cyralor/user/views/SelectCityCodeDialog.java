/*
 * A bottom dialog that lets the user pick a CityCodeEntity from a vertical wheel showing each
 * entity's name. It is built in the constructor from the list passed in and shown with show(). On
 * submit, an entity whose cityCode is "[]" is refused with a toast and the dialog stays open. Any
 * other entity goes to the listener, and then the dialog closes.
 */
package com.cyralor.user.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyralor.user.R;
import com.cyralor.user.entitys.CityCodeEntity;
import com.cyralor.user.views.wheel.NumberAdapter;
import com.cyralor.user.views.wheel.WheelVerticalView;

import java.util.ArrayList;

/**
 * 选择城市编号的dialog
 */

public class SelectCityCodeDialog extends BaseBottomDialog implements View.OnClickListener {

    private TextView tv_cancel, tv_submit;
    public Dialog dialog;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CityCodeEntity> cityList;
    private WheelVerticalView cityWheel;
    private OnItemClickListener mListener;


    public interface OnItemClickListener {
        void onItemClick(CityCodeEntity item);
    }

    /**
     * cityList is kept by reference and read both to fill the wheel and on submit, so it must not
     * be null or empty. Changing it after construction would make the wheel labels and the picked
     * entity disagree.
     */
    public SelectCityCodeDialog(Context context, ArrayList<CityCodeEntity> cityList) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.cityList = cityList;
        initView(); // 初始化 View

    }

    public void setItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    private void initView() {
        dialog = new Dialog(context, R.style.bottom_list_dialog);
        initView(context, dialog, R.layout.dialog_city_code, R.style.AnimBottom);

        tv_cancel = (TextView) mDialogView.findViewById(R.id.tv_cancel);
        tv_submit = (TextView) mDialogView.findViewById(R.id.tv_submit);
        cityWheel = (WheelVerticalView) mDialogView.findViewById(R.id.wheel);
        ArrayList<String> list = new ArrayList<>();


        // The names are copied in the same order as cityList, so wheel index i always stands for
        // cityList.get(i).
        for (int i = 0; i < cityList.size(); i++) {
            list.add(cityList.get(i).name);
        }
        NumberAdapter cityAdapter = new NumberAdapter(context, list);
        cityWheel.setViewAdapter(cityAdapter);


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
                // The "[]" check compares cityCode with equals on the field itself, so a null
                // cityCode would throw here. The return leaves the dialog open so the user can
                // choose again.
                if (cityList.get(cityWheel.getCurrentItem()).cityCode.equals("[]")){
                    Toast.makeText(context,"该城市暂未开放,请重新选择",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mListener != null) {
                    CityCodeEntity city = cityList.get(cityWheel.getCurrentItem());
                    mListener.onItemClick(city);
                }

                // The dialog is dismissed only after the pick passes the check, and it closes even
                // when no listener is set.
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
