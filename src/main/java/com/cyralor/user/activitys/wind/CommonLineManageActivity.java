/*
 * Shows the user's saved routes in a list and switches between a browse mode and an edit mode in
 * which selected routes are deleted. The list is fetched again on every onResume, so coming back
 * from CommonLineEditActivity shows new or changed routes. Each response refills entityList, which
 * the adapter reads directly. The header text and the bottom button both go through onClick. In
 * browse mode the button opens a blank edit screen. In edit mode it sends one delete request per
 * selected id and then reloads the list.
 */
package com.cyralor.user.activitys.wind;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.cyralor.user.R;
import com.cyralor.user.adapters.CommonLineAdapter;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.CommonLineEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.FastJsonUtils;
import com.cyralor.user.utils.MyHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 描述---  常用路线管理
 */
public class CommonLineManageActivity extends BaseActivity implements MyHttpUtils.MyHttpCallback{

    @Bind(R.id.head_right_text)
    TextView window_head_right_textview;//整個編輯
    @Bind(R.id.common_line_manage_recyclerview)
    RecyclerView common_line_manage_recyclerview;//常用路線列表
    @Bind(R.id.common_line_manage_add_btn)
    TextView common_line_manage_add_btn;//新建或刪除常用路線
    //--------末端物件定義
    private CommonLineAdapter commonLineAdapter;//路線適配器
    /**
     * This is the same list instance that was handed to the adapter, so it is cleared and refilled
     * in place and never reassigned. notifyDataSetChanged then makes the change visible.
     */
    private List<CommonLineEntity> entityList = new ArrayList<>();//路線集合
    /**
     * Holds a copy of the adapter's selected ids for one delete round. Its size tells each delete
     * callback which request is the last one.
     */
    private List<String> selectedLine = new ArrayList<>();//被選中的路線
    private Context mContext = this;
    /**
     * 0 is browse mode, where the bottom button creates a route. 1 is edit mode, where it deletes.
     * The adapter is flipped with changeStatus every time this flag changes, so the two stay in
     * the same mode.
     */
    private int state = 0;//編輯狀態
    private String user_id;
    //----------變量
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_line_manage);
        ButterKnife.bind(this);
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the list after the edit screen closes.
        doRequest();
    }

    private void initView () {
        bindExit();
        setHeadName("常用路线管理");
        setHeadRightTextClick(R.string.compile);
        // This is read before any request, because both doRequest and deleteCommonLine send
        // user_id.
        user_id = getString("user_id");
        commonLineAdapter = new CommonLineAdapter(mContext,entityList);
        common_line_manage_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        common_line_manage_recyclerview.setAdapter(commonLineAdapter);
        commonLineAdapter.setOnItemClickListener(new CommonLineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("new",false);
                // Opens the tapped route with "new" set to false so the edit screen loads it for
                // changes. CommonLineEntity is Serializable, so it can go in the bundle as it is.
                bundle.putSerializable("line",entityList.get(position));
                startNewAct(CommonLineEditActivity.class,bundle);
            }
        });
    }
    @OnClick({R.id.head_right_text,R.id.common_line_manage_add_btn})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.head_right_text:
                // Each tap flips state exactly once and calls changeStatus once. For example,
                // going from 0 to 1 turns the header into "完成" in green and relabels the button as
                // delete.
                if (state == 0) {
                    //点击后变为删除按钮
                    setHeadName(R.string.compile);
                    window_head_right_textview.setText("完成");
                    window_head_right_textview.setTextColor(getResources().getColor(R.color.default_green_19b));
                    common_line_manage_add_btn.setText(R.string.delete);
                    state = 1;
                    commonLineAdapter.changeStatus();
                }else if (state == 1) {
                    //点击后变为新建按钮
                    setHeadName("常用路线管理");
                    window_head_right_textview.setText(R.string.compile);
                    window_head_right_textview.setTextColor(getResources().getColor(R.color.text_black_999));
                    common_line_manage_add_btn.setText(R.string.new_common_line);
                    state = 0;
                    commonLineAdapter.changeStatus();
                }
                break;
            case R.id.common_line_manage_add_btn:
                if (state == 1){
                    //進行刪除的功能
                    selectedLine.clear();
                    // Takes a snapshot, so later selection changes in the adapter cannot shift the
                    // indices passed to deleteCommonLine, and empties the adapter's selection, so a
                    // later delete does not send these ids again.
                    selectedLine.addAll(commonLineAdapter.getSelectedLine());
                    commonLineAdapter.getSelectedLine().clear();
                    if (selectedLine.size() > 0) {
                        // With selected ids [a, b, c], three requests go out with indices 0, 1 and
                        // 2. The list is reloaded once all three have answered, in any order.
                        for (int i=0 ; i < selectedLine.size() ; i++) {
                            deleteCommonLine(i,selectedLine.get(i));
                        }
                    }else {
                        ShowToast("请选择要删除的线路");
                    }
                }else if (state == 0){
                    //进行新建路线的功能
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("new",true);
                    startNewAct(CommonLineEditActivity.class,bundle);
                }
                break;
        }
    }
    //----------按钮
    private void doRequest () {
        // Fetches only page 1 with page_count 10. This screen loads no further pages.
        Connect.threeParams(this,"user_id",user_id,"page",1,"page_count",10,1,null,"https://apiuser.example/user/address/ways",this);
    }
    //---------获取路线列表
    @Override
    public void onSuccess(String result, int whereRequest) {
        org.json.JSONObject jsonObject;
        switch (whereRequest) {
            case 1://获取路线列表
                try {
                    // When getCode(result) is false, the message is shown and the old rows stay on
                    // screen.
                    if (getCode(result)) {
                        entityList.clear();
                        jsonObject = new org.json.JSONObject(result);
                        String data = jsonObject.getString("data");
                        // The data field is read as text and parsed again with fastjson to take
                        // its rows array.
                        JSONObject object = FastJsonUtils.parseObject(data);
                        entityList.addAll(FastJsonUtils.getObjectsList(object.getString("rows"),CommonLineEntity.class));
                        commonLineAdapter.notifyDataSetChanged();
                    }else {
                        showMsg(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
    }
    
    /**
     * i is the index of line_id within selectedLine. Each answer, success or failure, takes
     * line_id out of selectedLine, and the one that empties it reloads the list.
     */
    private void deleteCommonLine(final int i, final String line_id) {
        Connect.twoParams(this,"user_id",user_id,"id",line_id,2,null,"https://apiuser.example/user/address/delete_way",new MyHttpUtils.MyHttpCallback(){

            @Override
            public void onSuccess(String result, int whereRequest) {
                if (getCode(result)) {
                    // Earlier answers change nothing on screen; the last one to arrive reloads.
                    if (selectedLine.remove(line_id) && selectedLine.isEmpty()) {
                        doRequest();
                    }
                }else {
                    showMsg(result);
                    onError(result, whereRequest);
                }
            }
            @Override
            public void onError(String errorMsg, int whereRequest) {
                if (selectedLine.remove(line_id) && selectedLine.isEmpty()) {
                    doRequest();
                }
            }
        });
    }
    //---------删除路线返回
}
