/*
 * Manages the user's two saved addresses, home and work. onCreate asks the server for the saved
 * list, and the reply marks which of the two exist and keeps their ids. Tapping a slot records its
 * type and opens AddressGoActivity. The picked place comes back in onActivityResult, which edits
 * the saved entry when one exists or adds a new one. Replies are routed by request code to the
 * add, list or edit handler, and the add handler stores the new id for the slot chosen last.
 */
package com.cyralor.user.activitys.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyralor.user.R;
import com.cyralor.user.activitys.wind.AddressGoActivity;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.AddressAddEntity;
import com.cyralor.user.entitys.CommonAddressEntity;
import com.cyralor.user.utils.AMapLocationUtil;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;

import java.util.List;

public class UsualAddressAct extends BaseActivity implements MyHttpUtils.MyHttpCallback {
    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.tv_work)
    TextView tvWork;
    @Bind(R.id.tv_home_add)
    TextView tvHomeAdd;
    @Bind(R.id.tv_work_add)
    TextView tvWorkAdd;
    /**
     * The type sent with add and edit requests, also used to decide which id an add reply fills: 2
     * for home, 3 for work. A tap sets it and the picked place's result sets it again from its
     * request code, so a screen recreated meanwhile still sends it.
     */
    private int chooseType = -1;
    /**
     * Set by the list reply or a successful add; when true, a new pick edits the existing entry
     * instead of adding one.
     */
    private boolean isHomeAdded = false;
    private boolean isWordAdded = false;
    /**
     * Ids start empty and are filled by the list reply or by a successful add.
     */
    private String homeAddress_id = "";
    private String workAddress_id = "";

    /**
     * Opens this screen for a result, so the caller's onActivityResult runs when it closes.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UsualAddressAct.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_usualadd);
        ButterKnife.bind(this);
        initView();

        // Requests the saved addresses once at start.
        Connect.getCommonAddress(this, 1, 10, UsualAddressAct.this);
    }

    private void initView() {
        bindExit();
        setHeadName(R.string.use_adds);
    }

    @OnClick({R.id.tv_home_add, R.id.tv_work_add})
    public void onClick(View v) {
        // The request code passed here, 1 for home and 2 for work, picks the slot in
        // onActivityResult, while chooseType carries the type sent to the server.
        switch (v.getId()) {
            case R.id.tv_home_add: {
                // 类型 2：家
                chooseType = 2;
                Intent home_intent = new Intent(this, AddressGoActivity.class);
                startActivityForResult(home_intent, 1);
                break;
            }
            case R.id.tv_work_add: {
                // 类型 3：公司
                chooseType = 3;
                Intent work_intent = new Intent(this, AddressGoActivity.class);
                startActivityForResult(work_intent, 2);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null returned Intent is processed. Coordinates become text by concatenation,
        // so 31.2 becomes "31.2", and a missing coordinate reads as 0.0.
        if (data != null) {
            Bundle b = data.getExtras();

            String address = b.getString("address");
            String latitude = b.getDouble("latitude") + "";
            String longitude = b.getDouble("longitude") + "";
            String citycode = b.getString("citycode");


            switch (requestCode) {
                case 1:
                    chooseType = 2;
                    tvHome.setText(address);
                    tvHomeAdd.setText(R.string.compile);
                    // An existing home entry is edited by its stored id; otherwise a new one is
                    // added, with chooseType as the type.
                    if (isHomeAdded) {
                        Connect.editCommonAddress(UsualAddressAct.this, address, longitude, latitude,
                                address, "" + chooseType, "", citycode, homeAddress_id, UsualAddressAct.this);
                    } else {
                        Connect.addCommonAddress(UsualAddressAct.this, address, longitude, latitude,
                                address, "" + chooseType, "", citycode, UsualAddressAct.this);
                    }
                    break;
                case 2:
                    chooseType = 3;
                    tvWork.setText(address);
                    tvWorkAdd.setText(R.string.compile);
                    // Same choice for the work slot, keyed on workAddress_id.
                    if (isWordAdded) {
                        Connect.editCommonAddress(UsualAddressAct.this, address, longitude, latitude,
                                address, "" + chooseType, "", citycode, workAddress_id, UsualAddressAct.this);
                    } else {
                        Connect.addCommonAddress(UsualAddressAct.this, address, longitude, latitude,
                                address, "" + chooseType, "", citycode, UsualAddressAct.this);
                    }
                    break;
            }
        }


    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        // Replies are routed by request code to the add, list or edit handler; other codes are
        // ignored.
        switch (whereRequest) {
            case Connect.ADD_COMMON_ADDRESS:
                handleAddCommonAddress(result, whereRequest);
                break;
            case Connect.GET_COMMON_ADDRESS:
                handleGetCommonAddress(result, whereRequest);
                break;
            case Connect.EDIT_COMMON_ADDRESS:
                handleEditCommonAddress(result, whereRequest);
                break;
        }
    }

    private void handleEditCommonAddress(String result, int whereRequest) {
        showMsg(result);
    }

    private void handleAddCommonAddress(String result, int whereRequest) {
        // Gson gives null for an empty body, which this guard reports with the request code
        // appended.
        AddressAddEntity entity = new Gson().fromJson(result, AddressAddEntity.class);
        if (entity == null) {
            Toast.makeText(this, "数据解析错误" + whereRequest, Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(this, entity.getMsg(), Toast.LENGTH_SHORT).show();
        // On success the new id is stored by chooseType: 2 fills homeAddress_id and 3 fills
        // workAddress_id.
        if (entity.isCode()) {
            AddressAddEntity.DataBean data = entity.getData();
            switch (chooseType) {
                case 2:
                    homeAddress_id = data.getId() + "";
                    isHomeAdded = true;
                    break;
                case 3:
                    workAddress_id = data.getId() + "";
                    isWordAdded = true;
                    break;
            }
        }

    }

    /**
     * 处理常用地址列表，type 为 "2" 的是家，"3" 的是公司
     *
     * @param result
     * @param whereRequest
     */
    private void handleGetCommonAddress(String result, int whereRequest) {
        CommonAddressEntity commonAddressEntity = new Gson().fromJson(result, CommonAddressEntity.class);
        if (commonAddressEntity == null) {
            Toast.makeText(AMapLocationUtil.mContext, getString(R.string.error_network) + whereRequest, Toast.LENGTH_SHORT).show();
            return;
        }
        if (commonAddressEntity.isCode()) {
            CommonAddressEntity.DataBean dataBean = commonAddressEntity.getData();
            List<CommonAddressEntity.DataBean.RowsBean> rows = dataBean.getRows();
            // Each row of type 2 or 3 fills its slot, and rows of other types are skipped. If two
            // rows share a type, the later one wins.
            if (rows != null && rows.size() > 0) {
                for (CommonAddressEntity.DataBean.RowsBean rowsBean : rows) {
                    int type = Integer.parseInt(rowsBean.getType());
                    if (type == 2) {
                        isHomeAdded = true;
                        tvHome.setText(rowsBean.getAddress());
                        tvHomeAdd.setText(R.string.compile);
                        homeAddress_id = rowsBean.getId();
                    } else if (type == 3) {
                        isWordAdded = true;
                        tvWork.setText(rowsBean.getAddress());
                        tvWorkAdd.setText(R.string.compile);
                        workAddress_id = rowsBean.getId();
                    }

                }
            }
        } else {
            Toast.makeText(AMapLocationUtil.mContext, "error" + whereRequest, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
    }


}
