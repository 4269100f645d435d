/*
 * Lists the cancel reasons from Connect.getCancleResense (data[].{id, name}) as checkable rows.
 * The confirm button posts a CancleOrderResonseEvent with the checked reasons' ids joined by
 * commas, which ExpressFragment sends as label_ids to cancel the order, and closes. Leaving
 * without confirming cancels nothing.
 */
package com.cyralor.user.activitys.pub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.event.CancleOrderResonseEvent;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// 取消订单原因
public class CancleOrderReasonsAct extends BaseActivity implements View.OnClickListener,
        MyHttpUtils.MyHttpCallback {

    /**
     * The list the confirm button reads the checked positions from; those positions are matched
     * against ids by index.
     */
    private ListView lvReasons;
    /**
     * Reason ids, kept index for index with names, so the row at position i has the id ids.get(i).
     */
    private List<String> ids = new ArrayList<>();
    /**
     * The adapter shows this list itself, so onSuccess fills it and then only has to notify the
     * adapter.
     */
    private List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CancleOrderReasonsAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cancle_reasons);
        bindExit();
        setHeadName("取消订单");
        lvReasons = (ListView) findViewById(R.id.lv_reasons);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names);
        lvReasons.setAdapter(adapter);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        Connect.getCancleResense(this, this);
    }

    @Override
    public void onClick(View view) {
        // Joins the checked reasons' ids with commas: with ids "3", "5", "9" and rows 0 and 2
        // checked, the result is "3,9". With nothing checked it stays "".
        StringBuilder labelIds = new StringBuilder();
        SparseBooleanArray checked = lvReasons.getCheckedItemPositions();
        // Bounded by ids, so only positions that hold a loaded reason are read. A position that
        // was never checked reads as false.
        for (int i = 0; i < ids.size(); i++) {
            if (checked.get(i)) {
                if (labelIds.length() > 0) {
                    labelIds.append(",");
                }
                labelIds.append(ids.get(i));
            }
        }
        EventBus.getDefault().post(new CancleOrderResonseEvent(labelIds.toString()));
        finish();
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        // A reply whose code is not "true" only shows its msg, and the list stays as it was.
        if (!getCode(result)) {
            showMsg(result);
            return;
        }
        try {
            JSONArray data = new JSONObject(result).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                // The id and name of one item are added together, so the two lists keep the same
                // length and order. An item without either field throws, which ends the loop and
                // skips the refresh below.
                ids.add(item.getString("id"));
                names.add(item.getString("name"));
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        // On a network error no reasons are loaded. The button still works and then posts an empty
        // id string.
        ShowToast(getString(R.string.error_network));
    }
}
