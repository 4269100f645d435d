/*
 * Shows the signed-in user's coupons in a pull-to-refresh list, five per page. onCreate binds the
 * views and fetches page 1. Pulling down resets to page 1, and pulling up asks for the next page
 * when the last reply said more exist. Replies arrive in onSuccess, which stops the spinner and
 * passes tagged results to handleGetCoupons. That method parses the JSON, replaces the rows on
 * page 1 or appends them on later pages, and tells the adapter. The list object is shared with the
 * adapter, so it is changed in place and never reassigned.
 */
package com.cyralor.user.activitys.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.adapters.OtherCouponAdapter;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.ActCouponEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAct extends BaseActivity implements MyHttpUtils.MyHttpCallback, SwipyRefreshLayout.OnRefreshListener, View.OnClickListener {

    @Bind(R.id.head_right_text)
    TextView headRightText;
    @Bind(R.id.mywallet_list)
    ListView mywalletList;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    private OtherCouponAdapter adapter;
    /**
     * The same instance is handed to OtherCouponAdapter in initView, so rows are cleared and
     * appended here rather than replaced by a new list.
     */
    private List<ActCouponEntity.DataBean.RowsBean> list = new ArrayList<>();
    /**
     * Current page, starting at 1. It is reset to 1 on a pull-down and increased only when the
     * previous reply reports has_more.
     */
    private int page = 1;
    /**
     * Last parsed reply. onRefresh reads its has_more flag to decide whether a bottom pull fetches
     * anything.
     */
    private ActCouponEntity mCouponEnt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wallet_coupon_layout);
        ButterKnife.bind(this);
        initView();
        doRequest(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the view fields that the generated binder assigned.
        ButterKnife.unbind(this);
    }

    /**
     * 初始化View
     */
    private void initView() {
        bindExit();
        setHeadName(R.string.my_coupon);
        headRightText.setVisibility(View.VISIBLE);
        headRightText.setText("领券历史");
        headRightText.setTextColor(getResources().getColor(R.color.main));
        headRightText.setOnClickListener(this);
        swipyrefreshlayout.setOnRefreshListener(this);
        adapter = new OtherCouponAdapter(this, list);
        mywalletList.setAdapter(adapter);
    }

    /**
     * get 我的优惠券
     *
     * @param page
     */
    private void doRequest(int page) {
        // Asks Connect for five coupons per page for the stored user_id, with this activity as the
        // callback for both success and error.
        Connect.getCoupons(this, getString("user_id"), null, null, page, 5, this);
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        // Stops the spinner whichever request answered, so a pull never stays spinning even when
        // the tag is not handled below.
        if (swipyrefreshlayout.isRefreshing()) {
            swipyrefreshlayout.setRefreshing(false);
        }
        switch (whereRequest) {
            case Connect.GET_COUPONS:
                handleGetCoupons(result, whereRequest);
                break;
        }
    }

    /**
     * get 我的优惠券
     *
     * @param result
     * @param whereRequest
     */
    private void handleGetCoupons(String result, int whereRequest) {
        showMsg(result);
        try {
            mCouponEnt = new Gson().fromJson(result, ActCouponEntity.class);
            // A false code leaves the current rows untouched, shows a toast and steps a load-more
            // page back, so the next pull asks for that page again.
            if (!mCouponEnt.isCode()) {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                if (page > 1) page--;
            } else {
                // Page 1 means a fresh load or pull-down, so old rows are dropped, while later
                // pages append; for example, page 2 after 5 rows gives 10 rows.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(mCouponEnt.getData().getRows());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("数据解析出错" + whereRequest + e.getMessage());
            Toast.makeText(this, "数据解析出错", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        if (swipyrefreshlayout.isRefreshing()) {
            swipyrefreshlayout.setRefreshing(false);
        }
        if (page > 1) page--;
    }

    /**
     * 启动
     *
     * @param activity
     * @param requestCode
     */
    public static void startMyCouponAct(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyCouponAct.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            doRequest(page);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            // Uses has_more from the last reply. When it is false the page is not advanced, and
            // the spinner is stopped here because no request will answer.
            if (mCouponEnt == null || mCouponEnt.getData() == null || !mCouponEnt.getData().isHas_more()) {
                Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                if (swipyrefreshlayout.isRefreshing()) {
                    swipyrefreshlayout.setRefreshing(false);
                }
            } else {
                // The page is increased before the request, so handleGetCoupons appends because
                // page is no longer 1.
                page++;
                doRequest(page);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_right_text:
                CouponHistroyAct.start(this);
                break;
        }
    }
}
