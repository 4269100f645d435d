/*
 * Lists the user's trips five per page, with pull-to-refresh and an edit mode for deleting several
 * orders at once. Requests go through Connect, and onSuccess routes tagged replies to
 * handleMyOrderList or handleDeleteOrder. handleMyOrderList parses the reply, fills the list,
 * marks rows that cannot be deleted and resets edit state, while handleDeleteOrder drops the
 * selected rows. The header button toggles edit mode, and the check box selects all deletable
 * rows. The delete button collects the selected rows into deleteList, and a confirm dialog then
 * sends their ids. EventBus events from other screens remove or change a row, or reload page 1
 * after a payment. Tapping a row either posts an event and closes, opens payment, or opens the
 * detail screen.
 */
package com.cyralor.user.activitys.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.activitys.pub.ActivityCode;
import com.cyralor.user.activitys.pub.PayActivity;
import com.cyralor.user.adapters.MyRouteAdapter;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.base.MyApplication;
import com.cyralor.user.entitys.MyRouteListEntity;
import com.cyralor.user.event.CloseDrawEvent;
import com.cyralor.user.event.PaySuccessEvent;
import com.cyralor.user.event.UpDataMyRouteListEvent;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyAlertDialog;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的行程列表
 */
public class MyRouteAct extends BaseActivity implements View.OnClickListener, MyHttpUtils.MyHttpCallback, SwipyRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    @Bind(R.id.head_right_text)
    TextView mCompile;
    @Bind(R.id.route_list)
    ListView mList;
    @Bind(R.id.ll_delete)
    LinearLayout llDelete;
    @Bind(R.id.cb_all)
    CheckBox cbAll;
    @Bind(R.id.tv_all_null)
    TextView tvAllNull;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    private MyRouteAdapter adapter;
    /**
     * Shared with MyRouteAdapter, which receives this same instance in initView. Every change is
     * made in place, and the row flags drive selection and deletability.
     */
    private List<MyRouteListEntity.DataBean.RowsBean> list = new ArrayList<>();
    /**
     * 底部删除按钮是否显示
     */
    private boolean isRightBtnDelete = false;
    /**
     * Makes onStart fetch page 1 only once, so later returns to this screen keep the current rows.
     */
    private boolean isFirstLoadData = true;

    private int page = 1;
    /**
     * Rows chosen for deletion, rebuilt by getDeleteList. clickBtnDelete sends their ids, and
     * handleDeleteOrder removes these same objects before reSetSate clears the list.
     */
    private List<MyRouteListEntity.DataBean.RowsBean> deleteList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_myroute);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, and the two @Subscribe methods receive events on
        // the main thread.
        EventBus.getDefault().register(this);
        initView();
    }

    private Map<String, Object> map;

    /**
     * 显示是否确认删除提示框
     */
    private void deleteDialog() {
        // A new dialog is created on each call and kept in alertDialog so the button listeners can
        // dismiss it.
        alertDialog = new MyAlertDialog(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("您是否确认删除订单？");
        alertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the delete request first; rows leave the list only when the server replies
                // with success.
                clickBtnDelete();
                alertDialog.dismiss();
            }
        });
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * 获取我的行程列表
     *
     * @param page
     */
    private void request(int page, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        String mUser_id = getString("user_id");
        // An empty stored user_id means no request is sent, only a login prompt.
        if ("".equals(mUser_id)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            // Asks for five rows per page with an empty second filter argument, and this activity
            // handles both success and error replies.
            Connect.getMyDetailList(this, mUser_id, "", page, 5, this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, so the flag limits the automatic load to the
        // first start.
        if (isFirstLoadData) {
            isFirstLoadData = false;
            request(1, false);
        }
    }

    /**
     * 更新我的行程列表状态
     *
     * @param upDataMyRouteListEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataMyRouteList(UpDataMyRouteListEvent upDataMyRouteListEvent) {
        // State 1 removes the row at mClickPosition and state 2 sets its status to "7"; any other
        // state only resets edit mode.
        int state = upDataMyRouteListEvent.getState();
        switch (state) {
            case 1:
                this.list.remove(mClickPosition);
                break;
            case 2:
                this.list.get(mClickPosition).setStatus("7");
                break;
        }
        // Edit mode is left after either change, so selections made before the event are cleared.
        reSetSate();
    }

    /**
     * 支付成功后，刷新订单列表
     *
     * @param paySuccessEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateList(PaySuccessEvent paySuccessEvent) {
        // Reloads from page 1, which makes handleMyOrderList replace the rows instead of
        // appending.
        page = 1;
        request(page, false);
    }

    /**
     * 删除订单
     */
    private void delete(String order_ids, String carPool_ids) {
        // clickBtnDelete passes an empty carPool_ids, and the reply comes back through onSuccess.
        Connect.deleteOrder(this, order_ids, carPool_ids, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化View
     */
    private void initView() {
        bindExit();
        setHeadName(R.string.my_route);
        setHeadRightTextClick(R.string.compile);
        swipyrefreshlayout.setOnRefreshListener(this);
        adapter = new MyRouteAdapter(this, list);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyRouteListEntity.DataBean.RowsBean rowsBean = list.get(position);
        mClickPosition = position;
        // The status string picks the target. "1", "2", "3", "4", "11" and "12" post a
        // CloseDrawEvent carrying the row and close this screen. "5" opens PayActivity with
        // request code 8 and the stored user_id, defaulting to "0". Anything else opens
        // RouteDetailAct.
        switch (rowsBean.getStatus()) {
            case "1":
            case "2":
            case "12":
                EventBus.getDefault().post(new CloseDrawEvent(true, rowsBean));
                finish();
                break;
            case "3":
            case "11":
                EventBus.getDefault().post(new CloseDrawEvent(true, rowsBean));
                finish();
                break;
            case "4":
                EventBus.getDefault().post(new CloseDrawEvent(true, rowsBean));
                finish();
                break;
            case "5":
                PayActivity.startPayActivity(this, rowsBean.getId(), rowsBean.getStatus(), PrefUtils.getString(MyApplication.sContext, "user_id", "0"), ActivityCode.PAY_CODE);
                break;
            default:
                RouteDetailAct.startRouteDetailAct(this, rowsBean.getId(), rowsBean.getOrder_type(), -1);
                break;
        }
    }

    private int mClickPosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ButterKnife wires these three ids to this method through the generated binder, each wrapped
     * in a debouncing listener.
     */
    @OnClick({R.id.cb_all, R.id.btn_delete, R.id.head_right_text})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_all:
                clickCheckBoxAll();
                break;
            case R.id.btn_delete://点击删除按钮
                // getDeleteList rebuilds deleteList here, so the dialog and clickBtnDelete work
                // from the selection at the moment of the press. With nothing selected, no dialog
                // appears.
                if (getDeleteList().size() == 0) {
                    Toast.makeText(this, "请选择要删除的订单", Toast.LENGTH_SHORT).show();
                    return;
                }
                deleteDialog();
                break;
            case R.id.head_right_text:
                clickHeadRightText();
                break;
        }
    }

    private void clickCheckBoxAll() {
        // The label follows the new checked state. Every deletable row then takes that state, and
        // the adapter redraws.
        if (cbAll.isChecked()) {
            tvAllNull.setText("全选");
        } else {
            tvAllNull.setText("全不选");
        }
        setAllDateSelectedState(cbAll.isChecked());
        adapter.notifyDataSetChanged();//更新数据
    }

    public List<MyRouteListEntity.DataBean.RowsBean> getDeleteList() {
        // Cleared and refilled on each call from rows that are both deletable and selected, so
        // repeated calls never duplicate entries.
        deleteList.clear();
        for (MyRouteListEntity.DataBean.RowsBean rowsBean : list) {
            if (rowsBean.canDelete() && rowsBean.isSelecteState()) {
                deleteList.add(rowsBean);
            }
        }
        return deleteList;
    }

    private MyAlertDialog alertDialog;

    private void clickBtnDelete() {
        // Unchecks select-all before sending, so the header check box does not stay on after the
        // rows are gone.
        if (cbAll.isChecked()) {//当全选时，清空全不选
            cbAll.setChecked(false);
            tvAllNull.setText("全不选");
        }
        // Joins the ids with commas and drops the trailing one; for example, ids 12 and 15 give
        // "12,15". deleteList is non-empty here because onClick checks it before showing the
        // dialog, so lastIndexOf always finds a comma.
        StringBuilder oder_ids = new StringBuilder();
        for (MyRouteListEntity.DataBean.RowsBean rowsBean : deleteList) {
            oder_ids.append(rowsBean.getId()).append(",");
        }
        oder_ids.deleteCharAt(oder_ids.lastIndexOf(","));
        delete(oder_ids.toString(), "");
    }

    private void clickHeadRightText() {
        // Edit mode cannot be entered while the list is empty.
        if (list.size() == 0) return;

        isRightBtnDelete = !isRightBtnDelete;

        // Every toggle, on or off, clears the selections, so entering edit mode starts with
        // nothing chosen.
        setAllDateSelectedState(false);
        // Title, right-hand text, its color, adapter mode and bottom bar all follow the same flag
        // and change together.
        setHeadName(isRightBtnDelete ? "编 辑" : getString(R.string.my_route));
        mCompile.setText(isRightBtnDelete ? "完成" : "编辑");
        mCompile.setTextColor(getResources().getColor(isRightBtnDelete ? R.color.default_green_19b : R.color.text_black_999));
        adapter.typeChange(isRightBtnDelete);
        llDelete.setVisibility(isRightBtnDelete ? View.VISIBLE : View.GONE);
    }

    private boolean isLoadMore = false;

    @Override
    public void onSuccess(String result, int whereRequest) {
        // Any reply stops the spinner before dispatch. Replies tagged 46 carry the trip list and
        // 45 the delete result, and other tags are ignored.
        if (swipyrefreshlayout.isRefreshing()) {
            swipyrefreshlayout.setRefreshing(false);
        }
        showMsg(result);
        switch (whereRequest) {
            case Connect.MY_ORDER_LIST:
                //我的行程
                handleMyOrderList(result, whereRequest);
                break;
            case Connect.DELETE_ORDER:
                handleDeleteOrder(result, whereRequest);
                break;
        }
    }

    /**
     * 删除订单
     *
     * @param result
     * @param whereRequest
     */
    private void handleDeleteOrder(String result, int whereRequest) {
        // On success the same row objects collected by getDeleteList are removed, and then
        // reSetSate leaves edit mode and clears deleteList.
        if (getCode(result)) {
            this.list.removeAll(deleteList);
            reSetSate();
        } else {
            // On failure the rows stay, and the toast shows the request tag.
            Toast.makeText(this, "出错了" + whereRequest, Toast.LENGTH_SHORT).show();
        }
    }

    private MyRouteListEntity mRouteListEntity;

    /**
     * 我的行程列表数据
     *
     * @param result
     * @param whereRequest
     */
    private void handleMyOrderList(String result, int whereRequest) {
        try {
            mRouteListEntity = new Gson().fromJson(result, MyRouteListEntity.class);
            if (!mRouteListEntity.isCode()) {
                Toast.makeText(this, "出错了 " + whereRequest, Toast.LENGTH_SHORT).show();
                if (isLoadMore) page--;
            } else {
                // Page 1 replaces the rows and later pages append; for example, two pulls up after
                // the first load fetch pages 2 and 3, for up to 15 rows.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(mRouteListEntity.getData().getRows());
                // Runs after adding so newly loaded rows get their deletable flag too; it scans
                // the whole list, including rows already marked.
                handleListCanDelete();
                reSetSate();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Toast.makeText(this, "数据解析出错", Toast.LENGTH_SHORT).show();
            Logger.e(e.getMessage() + "数据解析出错" + whereRequest);
        }
    }

    private void handleListCanDelete() {
        for (MyRouteListEntity.DataBean.RowsBean rowsBean : list) {
            String status = rowsBean.getStatus();

            // Statuses 1, 3, 4, 5, 6 and 12 are marked as not deletable. Rows with other statuses
            // are left as they are and never set back to deletable.
            if (status.equals("1")
                    || status.equals("3")
                    || status.equals("4")
                    || status.equals("5")
                    || status.equals("6")
                    || status.equals("12")) {//不可删除
                rowsBean.setCanDelet(false);
            }
        }
    }

    /**
     * Returns to normal mode by setting the header text, clearing the selection list, unchecking
     * select-all, hiding the bottom bar and switching the adapter mode.
     */
    private void reSetSate() {
        mCompile.setText("编辑");
        deleteList.clear();
        isRightBtnDelete = false;
        cbAll.setChecked(false);
        tvAllNull.setText("全不选");
        llDelete.setVisibility(isRightBtnDelete ? View.VISIBLE : View.GONE);
        adapter.typeChange(isRightBtnDelete);
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        if (swipyrefreshlayout.isRefreshing()) {
            swipyrefreshlayout.setRefreshing(false);
        }
        if (whereRequest == Connect.MY_ORDER_LIST && isLoadMore) page--;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            request(page, false);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            // A bottom pull is decided by has_more in the last list reply. When nothing is left,
            // the spinner is stopped here because no request will answer.
            if (mRouteListEntity == null || mRouteListEntity.getData() == null || !mRouteListEntity.getData().isHas_more()) {
                Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                if (swipyrefreshlayout.isRefreshing()) {
                    swipyrefreshlayout.setRefreshing(false);
                }
            } else {
                // The page is increased before the request, so handleMyOrderList sees a page other
                // than 1 and appends.
                page++;
                request(page, true);
            }
        }
    }

    /**
     * Only deletable rows change, so select-all never marks a row that getDeleteList would skip.
     * clickCheckBoxAll redraws the adapter afterwards.
     */
    public void setAllDateSelectedState(boolean allDateSelectedState) {
        for (MyRouteListEntity.DataBean.RowsBean rowsBean : list) {
            if (rowsBean.canDelete()) {
                rowsBean.setSelecteState(allDateSelectedState);
            }
        }
    }
}
