/*
 * Shows the user's balance and a paged list of amount details. Callers open it through
 * startMyBalanceAct, which passes the amount shown at the top. initView fetches page 1 for the
 * saved user_id; when none is saved, it starts LoginAct for a result and fetches once RESULT_OK
 * comes back. Replies tagged 42 go to handleAmountDetail, which parses them with Gson and replaces
 * or appends rows depending on page, while pulls on the SwipyRefreshLayout reset or advance that
 * page.
 */
package com.cyralor.user.activitys.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.adapters.BalanceAdap;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.AmountDetailEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBalanceAct extends BaseActivity implements MyHttpUtils.MyHttpCallback, SwipyRefreshLayout
        .OnRefreshListener {

    @Bind(R.id.window_head_left_image)
    ImageView windowHeadLeftImage;
    @Bind(R.id.window_head_name)
    TextView windowHeadName;
    @Bind(R.id.mywallet_list)
    ListView mywalletList;
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipy;
    private List<AmountDetailEntity.DataBean> list = new ArrayList<>();
    private BalanceAdap balanceAdap;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    private String mAmount;
    private String mUser_id;

    private int page = 1;
    /**
     * Request code for the LoginAct launched from initView, matched again in onActivityResult.
     */
    private final int REQUEST_LOGING = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mybalance);
        ButterKnife.bind(this);
        // Read before initView, which puts this string into tvMoney as given, with no formatting
        // or conversion.
        mAmount = getIntent().getStringExtra("amount");
        initView();
    }

    public static void startMyBalanceAct(Activity activity, String amount) {
        Intent intent = new Intent(activity, MyBalanceAct.class);
        intent.putExtra("amount", amount);
        activity.startActivity(intent);
    }

    private void initView() {
        bindExit();
        setHeadName(R.string.my_balance);
        tvMoney.setText(mAmount);
        mUser_id = getString("user_id");
        // The header bar, back arrow and title are recolored so the shared header fits this
        // screen.
        linearLayout.setBackgroundColor(Color.parseColor("#4ad5b4"));
        windowHeadLeftImage.setImageResource(R.mipmap.arrow_white_leftb);
        windowHeadName.setTextColor(Color.WHITE);
        balanceAdap = new BalanceAdap(this, list);
        swipy.setOnRefreshListener(this);
        mywalletList.setAdapter(balanceAdap);

        // Both null and an empty string count as not logged in.
        if (mUser_id != null && !mUser_id.equals("")) {
            Connect.getAmountDetail(this, mUser_id, page, this);
        } else {
            Intent intent = new Intent(this, LoginAct.class);
            startActivityForResult(intent, REQUEST_LOGING);
        }
    }

    @OnClick(R.id.tv_look_detail)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_look_detail:
                MyWalletPointAct.start(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK closes this screen, whatever the request code. On OK the
        // user_id is re-read, since LoginAct's onSuccess stores it under that key.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGING:
                    mUser_id = getString("user_id");
                    Connect.getAmountDetail(this, mUser_id, page, this);
                    break;
            }
        } else {
            finish();
        }
    }

    @Override
    public void onSuccess(String result, int whereRequest) {

        if (swipy.isRefreshing()) {
            swipy.setRefreshing(false);
        }
        switch (whereRequest) {
            case Connect.AMOUNT_DETAIL:
                handleAmountDetail(result, whereRequest);
                break;
        }
    }

    private void handleAmountDetail(String result, int whereRequest) {
        try {
            AmountDetailEntity amountDetailEntity = new Gson().fromJson(result, AmountDetailEntity.class);
            if (amountDetailEntity.isCode()) {
                // Page 1 replaces the rows and later pages append. A reply whose code is false
                // changes nothing and shows no message.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(amountDetailEntity.getData());
                balanceAdap.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage() + "解析出错" + whereRequest);
            Toast.makeText(this, "解析出错", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
        if (swipy.isRefreshing()) {
            swipy.setRefreshing(false);
        }
        if (page > 1) page--;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Pulling down reloads from page 1. Pulling up always asks for the next page, e.g. from 2
        // to 3, with no has-more check.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            Connect.getAmountDetail(this, mUser_id, page, this);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            page++;
            Connect.getAmountDetail(this, mUser_id, page, this);
        }
    }
}
