/*
 * Shows the user's invoice history as a paged list, five rows per request. onCreate wires up the
 * swipe layout and the RecyclerView, then sends the first request for page 1. Pull-down resets the
 * page to 1 and pull-up moves to the next page, both through doRequest. Replies arrive in
 * onSuccess, which replaces the adapter's rows for page 1 and appends them for later pages. It
 * also keeps the parsed reply so the next pull-up can check its has-more flag.
 */
package com.cyralor.user.activitys.pub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.adapters.RecipHistroryAdapter;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.RecipHistroryEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;

import java.util.List;

public class ReceiptHistroryAct extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener, MyHttpUtils.MyHttpCallback {
    @Bind(R.id.receip_histrory_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    private RecipHistroryAdapter mAdapter;
    /**
     * Page number sent with the next request. It starts at 1, so the first reply replaces rows
     * rather than appending them.
     */
    private int page = 1;
    /**
     * Last parsed reply. It stays null until one parses, and onRefresh treats null, or a reply
     * without data, as nothing more to load.
     */
    private RecipHistroryEntity mHistroryEntity;
    /**
     * Starts this screen from any Context without passing extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReceiptHistroryAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_receipt_histrory_layout);
        // Must run after setContentView so the bound views exist, and before the listener and
        // adapter calls below that use them.
        ButterKnife.bind(this);
        setHeadName("开票历史");
        bindExit();
        swipyrefreshlayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecipHistroryAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        doRequest();
    }

    private void doRequest() {
            // Requests the current page with a page size of 5. This activity is also the callback,
            // so the result comes back in onSuccess or onError.
            Connect.getInvoiceList(this,page,5,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Example: after pages 1 and 2 are loaded, a pull-down sets page to 1 and the reply
        // replaces both pages' rows. A pull-up asks for page 3 only if the last reply said more
        // rows exist.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            doRequest();
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            if (mHistroryEntity == null || mHistroryEntity.getData() == null || !mHistroryEntity.getData().isHas_more()){
                Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                //停止刷新
                if (swipyrefreshlayout.isRefreshing()) {
                    swipyrefreshlayout.setRefreshing(false);
                }
            }else {
                page++;
                doRequest();
            }

        }
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        //停止刷新
        if (swipyrefreshlayout.isRefreshing()) {
            swipyrefreshlayout.setRefreshing(false);
        }
        switch (whereRequest) {
            // Selects the invoice-list reply from the request codes that share this callback.
            case Connect.RECEIPT_HISTRORY:
                try {
                    mHistroryEntity = new Gson().fromJson(result, RecipHistroryEntity.class);
                    if (!mHistroryEntity.isCode()) {
                        showMsg(result);
                    } else {
                        List<RecipHistroryEntity.DataBean.RowsBean> beanList = mHistroryEntity.getData().getRows();
                        // An empty page leaves the adapter untouched, so rows already shown stay
                        // on screen.
                        if (beanList.size() == 0) {
                            Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
                        } else {
                            // Decided by the current page, so a pull-down reply clears older rows
                            // while later pages add to them.
                            if (page == 1) {
                                mAdapter.setData(beanList);
                            } else {
                                mAdapter.addData(beanList);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "数据解析异常", Toast.LENGTH_SHORT).show();
                    Logger.e(e.getMessage()+"数据解析异常"+whereRequest);
                }
                break;
        }

    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        if (swipyrefreshlayout.isRefreshing()) {
            swipyrefreshlayout.setRefreshing(false);
        }
        // Every failure shows the same generic network message, and errorMsg itself is not shown.
        // A failed pull-up gives its page back, so the next pull-up asks for it again.
        if (page > 1) {
            page--;
        }
        Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
    }
}
