/*
 * Shows a paged message list that grows as the user pulls at the bottom of a SwipyRefreshLayout.
 * initView attaches the adapter to the shared list and requests page 1. doRequest calls
 * Connect.message with five items per page, and onSuccess, for replies tagged 15, parses them with
 * Gson into AccountMessageEntity and adds the rows. The page field decides whether a reply
 * replaces or extends the list, and mMessageEntity keeps the last reply so a bottom pull can check
 * has_more.
 */
package com.cyralor.user.activitys.usercenter;

import android.app.Activity;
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
import com.cyralor.user.adapters.MessageAdapter;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.AccountMessageEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAct extends BaseActivity implements MyHttpUtils.MyHttpCallback, SwipyRefreshLayout
        .OnRefreshListener {


    @Bind(R.id.mywallet_list)
    ListView mywalletList;
    private MessageAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<AccountMessageEntity.DataBean.RowsBean> list = new ArrayList<>();
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    private AccountMessageEntity mMessageEntity;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        bindExit();
        setHeadName(R.string.message_center);
        swipyrefreshlayout.setOnRefreshListener(this);
        adapter = new MessageAdapter(this, list);
        mywalletList.setAdapter(adapter);


        // 数据请求
        doRequest(page);
    }

    @Override
    public void onSuccess(final String result, int whereRequest) {
        // The spinner is stopped first, whatever the request and even if parsing later fails.
        if (swipyrefreshlayout.isRefreshing()) {
            swipyrefreshlayout.setRefreshing(false);
        }
        switch (whereRequest) {

            // 消息列表
            case Connect.MESSAGE:
                try {
                    mMessageEntity = new Gson().fromJson(result, AccountMessageEntity.class);
                    if (mMessageEntity.isCode()) {
                        // Page 1 replaces the list and later pages append: after pages 1 and 2 are
                        // loaded, pulling down clears those ten rows when the new page 1 arrives.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(mMessageEntity.getData().getRows());
                        adapter.notifyDataSetChanged();
                        // Returns RESULT_OK to the caller after any successful load.
                        setResult(Activity.RESULT_OK);
                    } else {
                        showMsg(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "数据解析异常", Toast.LENGTH_SHORT).show();
                    Logger.e(e.getMessage() + "数据解析异常" + whereRequest);
                }
                break;

        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        if (swipyrefreshlayout.isRefreshing()) {
            swipyrefreshlayout.setRefreshing(false);
        }
        if (page > 1) page--;
        Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {

        // 下拉
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            // page is reset before the request, so onSuccess sees 1 and clears the list.
            page = 1;
            // 数据请求
            doRequest(page);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            // The has_more flag of the last reply decides paging. With nothing left, the spinner
            // is stopped here, since no request will stop it.
            boolean has_more = mMessageEntity != null && mMessageEntity.getData() != null && mMessageEntity.getData().isHas_more();
            if (!has_more) {
                Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                if (swipyrefreshlayout.isRefreshing()) {
                    swipyrefreshlayout.setRefreshing(false);
                }
            } else {
                page++;
                doRequest(page);
            }
        }
    }

    private void doRequest(int page) {
        // 获取消息中心
        Connect.message(this, page, 5, this);
    }
}
