/*
 * Shows one warning from a JSON string passed in the launching Intent, picking the display by an
 * integer type extra. startGlobalWarningAct writes the "jsonResult" and "waring_type" extras that
 * onCreate reads back, so those keys and the DRIVER_REFUSE and NORMAL_WRANING constants must stay
 * in step. A plain warning becomes a single-button alert. A driver refusal becomes either a
 * two-choice alert or a custom route dialog, depending on a notify count in the order. Every
 * dialog is non-cancelable, so the user leaves only through a dialog button.
 */
package com.cyralor.user.activitys.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.style.Mdialog;
import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.utils.Date_U;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此Activity 没有任何逻辑,只进行json数据的展示
 */
public class GlobalWarningAct extends BaseActivity implements View.OnClickListener {
    /**
     * Route dialog, built in parseJsonResult and dismissed from onClick when the confirm button is
     * pressed.
     */
    private Dialog mDialog;
    /**
     * Number handed to the phone dialog. It is replaced by the order's "tel" value, empty when the
     * order has none, once the route dialog is built; its phone icon is the only caller.
     */
    private String mTel = "911";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_waring_layout);
        Intent intent = getIntent();
        String jsonResult = intent.getStringExtra("jsonResult");
        // A missing extra yields 0, which matches no case and falls to default, closing the
        // activity at once.
        int type = intent.getIntExtra("waring_type", 0);
        switch (type) {
            case DRIVER_REFUSE:
                parseJsonResult(jsonResult);
                break;
            case NORMAL_WRANING:
                parseNormal(jsonResult);
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Reads only the "msg" key. A missing key or malformed JSON throws JSONException, so no dialog
     * is built; a toast carrying the class name is shown and the activity closes.
     */
    private void parseNormal(String jsonResult) {
        JSONObject object = null;
        try {
            object = new JSONObject(jsonResult);
            String msg = object.getString("msg");
            // Not cancelable, so the back key cannot dismiss it; the "知道了" button is the only way
            // out, and it finishes the activity.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setCancelable(false)
                    .setMessage(msg)
                    .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "数据解析异常" + String.valueOf(getClass()), Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Expects an "order" object. Any failure while parsing, including a non-numeric count, lands
     * in the catch below because it catches Exception, which closes the activity.
     */
    private void parseJsonResult(String jsonResult) {
        JSONObject object = null;
        try {
            object = new JSONObject(jsonResult);
            JSONObject order = object.getJSONObject("order");
            // Created before the branch, so mDialog is non-null even when the two-choice alert is
            // shown instead.
            mDialog = new Dialog(this, R.style.DialogThemeAnimat);
            //如果大于等于两次
            if (Integer.parseInt(order.getString("book_notify_count")) >= 2) {
                new AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("  由于司机再次拒绝了您的预约提前的请求,无法再申请预约提前,您可以选择:")
                        .setCancelable(false)
                        .setNegativeButton("取消订单", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // CLEAR_TOP removes any activities above an existing MainActivity
                                // in the task, and the NEW_MAIN_ACT extra is set to 100 for
                                // MainActivity to read.
                                Intent intent = new Intent(GlobalWarningAct.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra(MainActivity.NEW_MAIN_ACT, MainActivity.RESTART_FOR_BOOKAGAIN);
                                startActivity(intent);
                                finish();
                            }
                        }).setPositiveButton("按原计划行事", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
            } else {
                // Inflated without a parent because the dialog becomes its container through
                // setContentView.
                View view = LayoutInflater.from(this).inflate(R.layout.global_waring_layout_dialog, null);
                mDialog.setContentView(view);
                TextView item_route_data = (TextView) view.findViewById(R.id.item_route_date);
                item_route_data.setText(Date_U.timeChinese(order.getString("departure_time")));
                TextView item_route_address = (TextView) view.findViewById(R.id.item_route_address);
                item_route_address.setText(order.getString("departure"));
                TextView item_route_destination = (TextView) view.findViewById(R.id.item_route_destination);
                item_route_destination.setText(order.getString("destination"));
                ImageView imageView = (ImageView) view.findViewById(R.id.call_phone);
                // Both the phone icon and the confirm button go to this activity's onClick, which
                // switches on the view ID.
                imageView.setOnClickListener(this);
                view.findViewById(R.id.sure_btn).setOnClickListener(this);
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                // Assigned after show(), yet still before any tap can reach onClick, because
                // clicks are handled on the main thread after this method returns. If "tel" is
                // missing, mTel is empty rather than a number that is not the driver's.
                mTel = order.optString("tel");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "数据解析异常", Toast.LENGTH_SHORT).show();
            Logger.e("GlobalWarningAct" + "数据解析异常 ");
            finish();
        }
    }

    /**
     * Values for the "waring_type" extra; callers pass one of these to startGlobalWarningAct.
     */
    public final static int DRIVER_REFUSE = 1;
    public final static int NORMAL_WRANING = 2;

    /**
     * The JSON travels as raw text and is parsed only in onCreate of the new activity.
     */
    public static void startGlobalWarningAct(Activity activity, String jsonResult, int waringType) {
        Intent intent = new Intent(activity, GlobalWarningAct.class);
        intent.putExtra("jsonResult", jsonResult);
        intent.putExtra("waring_type", waringType);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_btn:
                // The null check covers a tap arriving when no route dialog was created.
                // Dismissing it before finish closes the dialog together with the activity.
                if (mDialog != null) {
                    mDialog.dismiss();
                    finish();
                }
                break;
            case R.id.call_phone:
                // Passes the current mTel: the order's "tel" as the route dialog read it, or empty
                // when the order had none.
                Mdialog.showPhoneDialog(GlobalWarningAct.this, mTel);
                break;
        }
    }
}
