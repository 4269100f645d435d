/*
 * Lists the user's coupon history in a ListView, five entries per request. The adapter is built
 * over the list field, so handleHistroy changes that list in place and calls notifyDataSetChanged
 * instead of handing the adapter new data. The first request sends page "1", pull-down resets page
 * to 1 and pull-up adds one. Replies with request code 56 clear the list when page is 1 and then
 * append the new entries.
 */
package com.cyralor.user.activitys.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.adapters.CouponHistoryAdapter;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.CouponHistoryEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponHistroyAct extends BaseActivity implements MyHttpUtils.MyHttpCallback, SwipyRefreshLayout.OnRefreshListener {
    @Bind(R.id.mywallet_list)
    ListView mywalletList;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    private CouponHistoryEntity mCouponHistoryEntity;
    /**
     * Starts at 1, so the first request sends "1".
     */
    private int page = 1;
    /**
     * Page size, sent as text with every request.
     */
    private int pageCount = 5;
    private CouponHistoryAdapter adapter;
    /**
     * The adapter is given this same instance, and the list is only ever cleared and refilled,
     * never replaced.
     */
    private List<CouponHistoryEntity.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_coupon_history);
        ButterKnife.bind(this);
        setHeadName("领卷历史");
        bindExit();
        swipyrefreshlayout.setOnRefreshListener(this);
        adapter = new CouponHistoryAdapter(this, list);
        mywalletList.setAdapter(adapter);
        deRequest("" + page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void deRequest(String page) {
        // Both page and page size are sent as strings, and this activity receives the reply.
        Connect.couponHistory(this, page, "" + pageCount, this);
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        ///关闭刷新
        if (swipyrefreshlayout.isRefreshing()) {
            swipyrefreshlayout.setRefreshing(false);
        }
        switch (whereRequest) {
            case Connect.COUPONHISTORY:
                handleHistroy(result, whereRequest);
                break;
        }

    }

    private void handleHistroy(String result, int whereRequest) {
        showMsg(result);
        try {
            mCouponHistoryEntity = new Gson().fromJson(result, CouponHistoryEntity.class);
            if (!mCouponHistoryEntity.isCode()) {
                Toast.makeText(CouponHistroyAct.this, "没有数据", Toast.LENGTH_SHORT).show();
            } else {
                // Example: after pages 1 and 2 are loaded, a pull-down sets page to 1, so the
                // reply clears both pages' entries before adding the new ones.
                if (page == 1) {
                    list.clear();
                }
                // getData holds only this reply's entries, which are added after any entries
                // already in the list.
                list.addAll(mCouponHistoryEntity.getData());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("数据解析出错" + whereRequest + e.getMessage());
            Toast.makeText(CouponHistroyAct.this, "数据解析出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the spinner is stopped, and no message is shown for a failed request.
     */
    @Override
    public void onError(String errorMsg, int whereRequest) {
        ///关闭刷新
        if (swipyrefreshlayout.isRefreshing()) {
            swipyrefreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            deRequest("" + page);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            // Pull-up continues only while the last reply had entries. With no reply yet or an
            // empty page, paging ends here and the spinner is stopped by hand, since no request is
            // sent.
            if (mCouponHistoryEntity == null || mCouponHistoryEntity.getData() == null || mCouponHistoryEntity.getData().size() == 0) {
                // 没有数据
                Toast.makeText(CouponHistroyAct.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                if (swipyrefreshlayout.isRefreshing()) {
                    swipyrefreshlayout.setRefreshing(false);
                }
            } else {
                page++;
                deRequest("" + page);
            }
        }
    }

    /**
     * Starts this screen from an Activity without passing extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CouponHistroyAct.class);
        activity.startActivity(intent);
    }
}
