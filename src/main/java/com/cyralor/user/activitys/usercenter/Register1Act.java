/*
 * Collects a nickname, sex, age and city for a registration step and submits them. The city is
 * picked in two steps. The first tap fetches a province list, choosing a province fetches its
 * cities, and choosing a city puts the name in tvCity's text and the city code in its tag, which
 * doPostreq sends. Every reply arrives in onSuccess by request tag: 71 provinces, 72 cities, 3 the
 * submit reply, which saves the session cookie and profile, and 70 a reply that may start a login.
 * Failures only show the error message.
 */
package com.cyralor.user.activitys.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.base.MyApplication;
import com.cyralor.user.entitys.CityCodeEntity;
import com.cyralor.user.entitys.ProvinceBean;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.GlobleUtils;
import com.cyralor.user.utils.LoadingDialog;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.PicUrlUtils;
import com.cyralor.user.utils.PrefUtils;
import com.cyralor.user.utils.SharePrefUtil;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.utils.ToastUtil;
import com.cyralor.user.views.ClearEditText;
import com.cyralor.user.views.SelectAgeDialog;
import com.cyralor.user.views.SelectCityCodeDialog;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Register1Act extends BaseActivity implements View.OnClickListener, MyHttpUtils.MyHttpCallback {

    private LoadingDialog mDialog;

    @Bind(R.id.nick_name)
    ClearEditText cdName;
    @Bind(R.id.regist_radioGroup)
    RadioGroup mGroup;
    @Bind(R.id.tvCity)
    TextView tvCity;//城市，tag为城市编码
    @Bind(R.id.tvAge)
    TextView tvAge;//年龄

    private String name;
    /**
     * 1 when the checked button's label is 先生, 0 for any other; it stays 1 if the selection never
     * changes.
     */
    private int mSex = 1;//记录用户性别，默认为男
    /**
     * Stays null until the first successful 71 reply; onClick uses null to choose between fetching
     * and reopening the dialog.
     */
    private ArrayList<CityCodeEntity> provinces;
    private ArrayList<CityCodeEntity> citys;
    /**
     * The province dialog is built once and reused, so it always shows the first list. The city
     * dialog is rebuilt on every fetch because its list depends on the province.
     */
    private SelectCityCodeDialog provinceDialog;
    private SelectCityCodeDialog cityDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_regist1);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView() {
        bindExit();
        setHeadName(R.string.register2);
        //RadioButton选中改变监听
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(radioButtonId);
                // Sex is decided from the label text, so changing the label in the layout changes
                // the value sent.
                if (rb.getText().toString().equals("先生")) {
                    mSex = 1;
                } else {
                    mSex = 0;
                }
            }
        });

    }

    @Override
    @OnClick({R.id.regist_ok, R.id.tvCity, R.id.tvAge})
    public void onClick(View v) {
        // Read again on every click and not trimmed, so the name sent is exactly what the field
        // holds when regist_ok is tapped.
        name = cdName.getText().toString();
        switch (v.getId()) {
            case R.id.regist_ok:
                // Checks run in the order name, age, city and stop at the first missing one with a
                // single toast. Empty age or city text means no choice has been made yet.
                if (TextUtil.isEmpty(name)) {
                    ToastUtil.showShort(this, getString(R.string.user_name));
                } else if (tvAge.getText().toString().equals("")) {
                    ToastUtil.showShort(this, getString(R.string.age));
                } else if (tvCity.getText().toString().equals("")) {
                    ToastUtil.showShort(this, getString(R.string.city_code));
                } else {
                    doPostreq();
                }
                break;
            case R.id.tvAge:
                showAgeDialog();
                break;
            case R.id.tvCity:
                // The first tap fetches provinces; later taps reopen the cached list without a
                // request.
                if (provinces == null) {
                    getProvince();
                } else {
                    showProvinceDialog();
                }
                break;
        }
    }


    private void getProvince() {
        Connect.getProvince(this, this);
    }

    private void getCity(String keywords) {
        Connect.getCity(this, keywords, this);
    }

    public void doPostreq() {
        // The city code is read from tvCity's tag, which is set only when a city is chosen in
        // showCityDialog.
        Connect.register2(this, name, mSex, (String) tvCity.getTag(), tvAge.getText().toString(), this);
    }


    @Override
    public void onSuccess(String result, int whereRequest) {
        switch (whereRequest) {
            case Connect.GETPROVINCE:
                // Only the first top-level district is read. Its children become the province
                // entries, each with an empty code, because only a city's code is ever sent.
                ProvinceBean bean = new Gson().fromJson(result, ProvinceBean.class);
                if (bean.getStatus().equals("1")) {
                    provinces = new ArrayList<>();
                    for (int i = 0; i < bean.getDistricts().get(0).getDistricts().size(); i++) {
                        CityCodeEntity entity = new CityCodeEntity(bean.getDistricts().get(0).getDistricts().get(i).getName(), "");
                        provinces.add(entity);
                    }
                    //展示数据
                    showProvinceDialog();
                }
                break;
            case Connect.GETCITY:
                // Names come from the Gson bean and codes from the raw JSON at the same index i,
                // so entry i pairs the i-th child's name with the i-th child's citycode. A child
                // with no citycode throws a JSONException, and then no dialog opens.
                ProvinceBean cityBean = new Gson().fromJson(result, ProvinceBean.class);
                try {
                    JSONObject obejct = new JSONObject(result);
                    JSONArray districts = obejct.getJSONArray("districts");
                    JSONObject jsonObject = districts.getJSONObject(0);
                    JSONArray jsonArray = jsonObject.getJSONArray("districts");
                    if (cityBean.getStatus().equals("1")) {
                        citys = new ArrayList<>();
                        for (int i = 0; i < cityBean.getDistricts().get(0).getDistricts().size(); i++) {
                            CityCodeEntity entity = new CityCodeEntity(cityBean.getDistricts().get(0).getDistricts().get(i).getName(), jsonArray.getJSONObject(i).getString("citycode"));
                            citys.add(entity);
                        }
                        //展示数据
                        showCityDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Connect.LOGIN://提交注册资料后响应
                if (getCode(result)) {
                    //获取cookie里的session
                    List<HttpCookie> cookies = MyApplication.instance.getCookies();
                    for (int i = 0; i < cookies.size(); i++) {
                        Logger.t("cooikerTag").i(cookies.get(i).getMaxAge() + "");
                    }
                    Log.e("cooikerTag", cookies.toString());
                    if (cookies.size() > 0) {
                        // A cookie list prints as "[a=1, b=2]". Dropping the brackets and turning
                        // commas into semicolons gives "a=1; b=2", which is saved under "cookie".
                        // Nothing is saved when the list is empty.
                        String cookieString = cookies.toString().substring(1, cookies.toString().length() - 1);
                        cookieString = cookieString.replaceAll(",", ";");
                        SharePrefUtil.saveString(this, "cookie", cookieString);
                        Log.e("cooikerTag", SharePrefUtil.getString(this, "cookie"));
                    }
                    //解析数据
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONObject dataObject = object.getJSONObject("data");
                        String userId = dataObject.getString("user_id");
                        setString("user_id", userId);
                        String username = dataObject.getString("username");//电话号码

                        // accounts comes from the intent extra "username", not from the reply.
                        setString("accounts", getIntent().getStringExtra("username"));
                        // Keeps characters 0 to 2 and everything from index 7 on, with four
                        // asterisks between; for example "12345678901" becomes "123****8901".
                        String phone = username.substring(0, 3) + "****" + username.substring(7, username.length());
                        setString("phone", phone);
                        // isNull is true for an absent key and for a JSON null, and optString
                        // gives null for an absent sex, so a missing avatar, nickname, realname,
                        // age or sex is skipped and parsing goes on to the post and finish.
                        if (!dataObject.isNull("avatar")) {//头像
                            setString("userHead", PicUrlUtils.matchPicUrl(dataObject.getString("avatar")));
                        }
                        if (!dataObject.isNull("nickname")) {//昵称
                            setString("userNickName", dataObject.getString("nickname"));
                        }
                        if (!dataObject.isNull("realname")) {//姓名
                            setString("userName", dataObject.getString("realname"));
                        }
                        if (!dataObject.isNull("age")) {
                            setString("age", dataObject.getString("age"));
                        }
                        // Saved as 男 for "1" and 女 for "0"; any other value leaves usersex as it
                        // was.
                        String sex = dataObject.optString("sex", null);//性别，1表示男，0表示女
                        if (sex != null) {
                            if (sex.equals("1")) {
                                setString("usersex", "男");
                            } else if (sex.equals("0")) {
                                setString("usersex", "女");
                            }
                        }
                        // Posted only after the profile has been saved, so subscribers that read
                        // preferences see the new values.
                        EventBus.getDefault().post("netStateChanged");
                        int status = dataObject.getInt("status");
                        // Status 8 shows a toast and starts this same activity anew. For any
                        // status, 8 included, finish then closes the current screen.
                        switch (status) {
                            case 8://进完善资料页面
                                ToastUtil.showShort(this, "请完善资料");
                                //跳转完善资料界面
                                startActivity(new Intent(this, Register1Act.class));
                                break;
                        }
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showShort(this, "数据解析异常");
                    }
                }
                break;
            case Connect.REGISTER2:
                showMsg(result);
                if (getCode(result)) {
                    // Tag 70, after a success reply: if a user_id is stored, a login is sent with
                    // the "username" and "pwd" intent extras and the device id and the screen
                    // stays open; otherwise the screen closes.
                    String user_id = PrefUtils.getString(MyApplication.sContext, "user_id", "");
                    if (!user_id.isEmpty()) {//userId不为空就登录
                        Connect.loginNoPro(this, getIntent().getStringExtra("username"), getIntent().getStringExtra("pwd"), GlobleUtils.getDeviceId(this), this);
                    } else {//userId为空则关闭页面
                        finish();
                    }
                }
                break;
            default:
                break;
        }

    }

    private void showProvinceDialog() {
        if (provinceDialog == null) {
            provinceDialog = new SelectCityCodeDialog(this, provinces);
            provinceDialog.setItemClickListener(new SelectCityCodeDialog.OnItemClickListener() {
                @Override
                public void onItemClick(CityCodeEntity item) {
                    // Picking a province fetches its cities by name; the city dialog opens only if
                    // that reply parses.
                    getCity(item.name);
                }
            });
        }
        provinceDialog.show();
    }

    private void showCityDialog() {
        cityDialog = new SelectCityCodeDialog(this, citys);
        cityDialog.setItemClickListener(new SelectCityCodeDialog.OnItemClickListener() {
            @Override
            public void onItemClick(CityCodeEntity item) {
                // The text shows the city name and the tag carries its code, which doPostreq
                // reads.
                tvCity.setText(item.name);
                tvCity.setTag(item.cityCode);
                Log.i("dali", "cityCode=" + tvCity.getTag());
            }
        });
        cityDialog.show();
    }

    private void showAgeDialog() {
        // A new dialog is built each time, and the chosen text goes straight into tvAge, which
        // onClick checks for emptiness.
        SelectAgeDialog selectAgeDialog = new SelectAgeDialog(this);
        selectAgeDialog.setItemClickListener(new SelectAgeDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String tip) {
                tvAge.setText(tip);
            }
        });
        selectAgeDialog.show();
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        // Every failure, whatever the tag, only shows the message. After a failed 71, provinces
        // stays null, so the next city tap fetches again.
        showMsg(errorMsg);
    }


}
