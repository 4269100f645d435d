/*
 * Builds and sends a complaint about one order. Three toggle icons each carry a reason string in
 * their tag. Tapping an icon adds its reason to list or removes it. On submit, the chosen reasons
 * and the free text are joined into one newline-separated body and sent with
 * Connect.complainByOrderId. When the reply for request 33 reports success, the screen closes.
 */
package com.cyralor.user.activitys.pub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;
import com.tools.ViewTools;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainActivity extends BaseActivity implements MyHttpUtils.MyHttpCallback {

    @Bind(R.id.miss_cb)
    ImageView missCb;
    @Bind(R.id.service_cb)
    ImageView serviceCb;
    @Bind(R.id.road_cb)
    ImageView roadCb;
    @Bind(R.id.mark_edit)
    EditText markEdit;
    @Bind(R.id.post_btn)
    Button postBtn;

    //存放要提交的投诉内容，逐一添加
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Taken from the intent extra that startComplainAct sets. It is sent unchanged with the
     * complaint.
     */
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        ButterKnife.bind(this);
        order_id = getIntent().getStringExtra("order_id");
        initModule();
    }

    public static void startComplainAct(Activity ctx, String order_id) {
        Intent intent = new Intent(ctx, ComplainActivity.class);
        intent.putExtra("order_id", order_id);
        ctx.startActivity(intent);
    }

    public void initModule() {
        setHeadName(getResources().getString(R.string.complain));
        bindExit();
        // Each tag holds the resource text that is submitted as the reason, so editing these
        // strings changes what is sent.
        missCb.setTag(getResources().getString(R.string.drive_break_appointment));
        serviceCb.setTag(getResources().getString(R.string.intentional_detour));
        roadCb.setTag(getResources().getString(R.string.bad_service));
    }

    @OnClick({R.id.miss_cb, R.id.service_cb, R.id.road_cb, R.id.post_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.miss_cb:
                // Flips the selection, then mirrors it in list. Because an item is added only on
                // select and removed on deselect, each reason appears at most once. It stays in
                // the order the reasons were picked.
                missCb.setSelected(missCb.isSelected() == true ? false : true);
                if (missCb.isSelected()) {
                    list.add((String) missCb.getTag());
                } else {
                    list.remove((String) missCb.getTag());
                }
                break;
            case R.id.service_cb:
                serviceCb.setSelected(serviceCb.isSelected() == true ? false : true);
                if (serviceCb.isSelected()) {
                    list.add((String) serviceCb.getTag());
                } else {
                    list.remove((String) serviceCb.getTag());
                }
                break;
            case R.id.road_cb:
                roadCb.setSelected(roadCb.isSelected() == true ? false : true);
                if (roadCb.isSelected()) {
                    list.add((String) roadCb.getTag());
                } else {
                    list.remove((String) roadCb.getTag());
                }
                break;
            //提交投诉列表
            case R.id.post_btn:
                // Example: picking miss, then road, and typing "late" gives
                // reason1\nreason3\nlate. With no typed text, a trailing newline remains.
                StringBuilder builer = new StringBuilder();
                for (String s : list) {
                    builer.append(s).append("\n");
                }
                String content = ViewTools.getStringFromEdittext(this, R.id.mark_edit);
                if (!content.equals("")) {
                    builer.append(content);
                }
                // The body is empty only when no reason is picked and no text was entered; then a
                // Snackbar is shown and nothing is sent.
                if(builer.toString().equals("")) {
                    Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                            "投诉内容不能为空！",Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // "乘客端" is passed as a fixed label alongside the order id and the body.
                Connect.complainByOrderId(this, order_id, builer.toString(),"乘客端", this);
                break;
        }
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        switch (whereRequest) {
            // The reply is shown through showMsg before parsing. A false code keeps the screen
            // open so the user can try again, and a reply that is not JSON is silently ignored.
            case Connect.COMPLAIN:
                try {
                    showMsg(result);
                    boolean code = new JSONObject(result).getBoolean("code");
                    if (code) {
                        finish();
                    }
                } catch (JSONException e) {
                    return;
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        // Every failed request gets the same generic network error toast.
        Toast.makeText(ComplainActivity.this, getResources().getString(R.string.error_network),
                Toast.LENGTH_SHORT).show();
    }
}
