/*
 * Picks a city from the district service, as Register1Act does: the list first holds the provinces
 * (request 71), a tapped province replaces them with its cities (request 72), and a tapped city
 * goes back to the caller as the "city" extra with RESULT_OK.
 */
package com.cyralor.user.activitys.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.ProvinceBean;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;

import java.util.ArrayList;
import java.util.List;

// 选择城市
public class SelectCityActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        MyHttpUtils.MyHttpCallback {

    private List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * True once the list holds the cities of a province rather than the provinces.
     */
    private boolean showCities;

    public static void startSelectCityAct(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectCityActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_city);
        bindExit();
        setHeadName("选择城市");
        ListView listView = (ListView) findViewById(R.id.lv_city);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        Connect.getProvince(this, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = names.get(position);
        if (showCities) {
            Intent intent = new Intent();
            intent.putExtra("city", name);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Connect.getCity(this, name, this);
        }
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        ProvinceBean bean = new Gson().fromJson(result, ProvinceBean.class);
        if (!"1".equals(bean.getStatus())) {
            return;
        }
        names.clear();
        for (ProvinceBean.DistrictsBean.DistrictsBeanX item : bean.getDistricts().get(0).getDistricts()) {
            names.add(item.getName());
        }
        showCities = whereRequest == Connect.GETCITY;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        ShowToast(getString(R.string.error_network));
    }
}
