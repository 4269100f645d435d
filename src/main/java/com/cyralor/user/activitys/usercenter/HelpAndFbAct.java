/*
 * Help and feedback screen that lists earlier suggestions page by page and lets the user send a
 * new one. The list is loaded once in onCreate, and pulling up at the bottom of the refresh layout
 * loads the next page. Sending a suggestion resets to page 1 and reloads the list. Both requests
 * report to onSuccess, which tells them apart by tag: 14 for a sent suggestion and 55 for a list
 * page. The page counter and list field carry state across these replies.
 */
package com.cyralor.user.activitys.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.adapters.HelpAndFbAdapter;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.HelpAndFbListEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class HelpAndFbAct extends BaseActivity implements MyHttpUtils.MyHttpCallback, SwipyRefreshLayout.OnRefreshListener, View.OnClickListener {

    @Bind(R.id.cet_idea)
    ClearEditText cetIdea;
    @Bind(R.id.mywallet_list)
    RecyclerView mywalletList;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    @Bind(R.id.edit_ll_layout)
    LinearLayout editLlLayout;

    private HelpAndFbAdapter adapter;
    /**
     * Page last requested. It is raised before a load-more request and lowered again when the
     * server reports no more data or the request fails.
     */
    private int page = 1;
    /**
     * Collects every page received. It is cleared only when page 1 comes back, so later pages are
     * appended.
     */
    private List<HelpAndFbListEntity.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_helpfb);
        ButterKnife.bind(this);

        initView();
        init();
    }

    private void init() {

        // Called after initView, so the adapter is already attached when the page-1 reply arrives.
        Connect.suggestingList(this, page, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the view references that ButterKnife.bind set in onCreate.
        ButterKnife.unbind(this);
    }

    private void initView() {

        bindExit();
        setHeadName(R.string.help_feedback);
        adapter = new HelpAndFbAdapter(this);
        // The container's click is handled by onClick below; only btn_send is wired through
        // @OnClick.
        editLlLayout.setOnClickListener(this);
        swipyrefreshlayout.setOnRefreshListener(this);
        mywalletList.setLayoutManager(new LinearLayoutManager(this));
        mywalletList.setAdapter(adapter);
    }

    @OnClick({R.id.btn_send})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_ll_layout:
                showKeyboard();
                break;
            case R.id.btn_send:
                clickBtnSend();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Hides the soft keyboard before the usual back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces the base back button with a grey arrow whose click hides the keyboard before
     * finishing.
     */
    @Override
    protected void bindExit() {

        ImageView view = (ImageView) findViewById(R.id.window_head_left_image);
        view.setImageResource(R.mipmap.arrow_grey_left);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard();
                finish();
            }
        });
    }

    public void showKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even though the tap was on the container rather than
        // on the field itself.
        imm.showSoftInput(cetIdea, InputMethodManager.SHOW_FORCED);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) cetIdea.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the field's window token, and only when the input method
        // reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(cetIdea.getApplicationWindowToken(), 0);
        }
    }


    private void clickBtnSend() {
        String idea = cetIdea.getText().toString().trim();
        // Input that is empty after trimming only gets a snackbar prompt, and nothing is sent.
        if (TextUtil.isEmpty(idea)) {
            Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), "请输入您的反馈，我们将尽快处理。", Snackbar.LENGTH_SHORT).show();
        } else {
            Connect.suggestion(this, getString("user_id"), idea, this);
        }
    }


    @Override
    public void onSuccess(String result, int whereRequest) {

        switch (whereRequest) {
            case Connect.SUGGEST:
                // getCode decides from the reply whether the submission worked. On success the
                // field is cleared and the list restarts from page 1 so the new entry can appear.
                if (getCode(result)) {
                    Toast.makeText(this, "提交成功！", Toast.LENGTH_SHORT).show();
                    cetIdea.setText("");
                    hideKeyboard();
                    page=1;
                    Connect.suggestingList(this, page, this);
                }
                break;
            case Connect.SUGGESTING_LIST:
                handleSuggestingList(result, whereRequest);
                break;
        }

    }

    private void handleSuggestingList(String result, int where) {

        // The spinner is stopped first so that it ends even when parsing fails below.
        if (swipyrefreshlayout.isRefreshing()) {
            swipyrefreshlayout.setRefreshing(false);
        }
        showMsg(result);
        try {

            HelpAndFbListEntity helpEntity = new Gson().fromJson(result, HelpAndFbListEntity.class);
            // A false code is treated as the end of the list, and the page counter steps back so
            // the next pull-up asks for the same page again. For example, at page 2 a pull-up sets
            // 3; if page 3 has no data, the counter returns to 2.
            if (!helpEntity.isCode()) {
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
                page--;
                return;
            }


            // A page-1 reply replaces the whole list, which covers both the first load and the
            // reload after sending.
            if (page == 1){
                list.clear();
            }

            list.addAll(helpEntity.getData());
            // The adapter receives the same list object each time, now holding every page loaded
            // so far.
            adapter.setData(list);
        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(this, "数据解析出错" + where, Toast.LENGTH_SHORT).show();
            Logger.d("数据解析出错" + e.getMessage() + "===" + where);
        }

    }

    @Override
    public void onError(String errorMsg, int whereRequest) {

        // On a failed request the spinner is stopped, and a failed list page steps the counter
        // back so the next pull-up asks for that page again.
        if (swipyrefreshlayout.isRefreshing()) {
            swipyrefreshlayout.setRefreshing(false);
        }
        if (whereRequest == Connect.SUGGESTING_LIST) page--;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the bottom is handled: it advances page and requests that page.
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            page++;
            Connect.suggestingList(this, page, this);
        }
    }
}
