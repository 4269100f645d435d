/*
 * Shows the user's journeys in a ListView, with pull-to-refresh at the top and load-more at the
 * bottom, five rows per request. The page field holds the current page. A top pull resets it to 1,
 * and a bottom pull raises it only while the last successful response reports more data; a failed
 * load-more takes it back. Every response is parsed with Gson, and a successful one is kept in
 * mJournetListEntity. Page 1 replaces the list and later pages append to it. Both responses and
 * errors stop the refresh spinner.
 */
package com.cyralor.user.activitys.wind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.adapters.JourneyListAdapter;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.JournetListEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述---行程列表
 */

public class JourneyListActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener, MyHttpUtils.MyHttpCallback{
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;//下拉刷新控件
    @Bind(R.id.route_list)
    ListView mList;
//---------------
    private JourneyListAdapter adapter;
    private List<JournetListEntity.DataBean.RowsBean> list = new ArrayList<>();
    /**
     * Holds the last successful response. It is null until the first one arrives, which blocks
     * load-more until then.
     */
    private JournetListEntity mJournetListEntity;
//---------------
    private int page = 1;
//---------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_journey_list_layout);
        ButterKnife.bind(this);
        initView();

    }


    private void initView() {
        bindExit();        setHeadName(R.string.titel_wind_list);
        swipyrefreshlayout.setOnRefreshListener(this);
        adapter = new JourneyListAdapter(this, list);
        mList.setAdapter(adapter);
        // The first page loads once in onCreate, not again on resume.
        request(1);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, JourneyListActivity.class);
        context.startActivity(intent);
    }
    //----------界面前置----------


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP){//下拉刷新
            page = 1;
            request(page);
        }else if (direction == SwipyRefreshLayoutDirection.BOTTOM){//上拉加载
            // has_more from the most recent response decides whether another page exists. A null
            // entity means nothing has loaded yet.
            if (mJournetListEntity == null || !mJournetListEntity.getData().isHas_more()){
                Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                if (swipyrefreshlayout.isRefreshing())
                    swipyrefreshlayout.setRefreshing(false);
            }else {
                page++;
                request(page);
            }
        }
    }

    //----------下拉刷新回调监听----------

    private void request(int page) {//执行网络请求
        // The parameter shadows the page field. Only the field decides, in handleGetJourneyList,
        // whether the list is cleared.
        String mUser_id = getString("user_id");
        if ("".equals(mUser_id)){
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            swipyrefreshlayout.setRefreshing(false);
        }else {
            // Requests this page with 5 rows. The user id is checked here but not passed on.
            Connect.getJourneyList(this, page, 5, this);
        }
    }


    @Override
    public void onSuccess(String result, int whereRequest) {
        switch (whereRequest){
            case Connect.JOURNEY_LIST://行程列表
                handleGetJourneyList(result, whereRequest);
                break;
        }
    }

    private void handleGetJourneyList(String result, int whereRequest) {
        // A reply that arrives after onDestroy (which unbinds the views) is dropped.
        if (swipyrefreshlayout == null) return;
        // Stops the spinner before parsing, so it also stops when parsing fails.
        if (swipyrefreshlayout.isRefreshing())
            swipyrefreshlayout.setRefreshing(false);
        showMsg(result);
        try {
            JournetListEntity entity = new Gson().fromJson(result, JournetListEntity.class);
            if (!entity.isCode()){
                Toast.makeText(this, "出错了 " + whereRequest, Toast.LENGTH_SHORT).show();
                // A failed load-more is asked for again by the next bottom pull.
                if (page > 1) page--;
            }else {
                mJournetListEntity = entity;
                List<JournetListEntity.DataBean.RowsBean> rows = mJournetListEntity.getData().getRows();
                // An empty page only shows the no-more toast. Even on page 1 this leaves the
                // earlier rows on screen.
                if (rows.size() == 0){
                    Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }else {
                    // On page 1 the list is replaced. On page 3 the new rows are appended after
                    // the ten rows already shown.
                    if (page == 1) list.clear();
                    list.addAll(rows);
                    adapter.notifyDataSetChanged();
                }
            }
        }catch (JsonSyntaxException e){
            // Text that Gson cannot map is reported with a toast and a log line tagged with the
            // request code.
            e.printStackTrace();
            Toast.makeText(this, "数据解析出错", Toast.LENGTH_SHORT).show();
            Logger.e(e.getMessage() +"数据解析出错"+ whereRequest);
        }

    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        if (swipyrefreshlayout == null) return;
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        if (page > 1) page--;
        if (swipyrefreshlayout.isRefreshing())
            swipyrefreshlayout.setRefreshing(false);
    }
    //----------网络请求返回
}
