/*
 * Lets the user pick a destination and returns its latitude, longitude, address text and city code
 * to the caller through setResult. On open it runs a city-limited POI search with the city name as
 * the keyword. Once the header field is clicked, typing requests input tips, and both answers
 * refill the shared entityList behind the adapter. The city link opens SelectCityActivity and
 * reruns the search for the chosen city. The home and work rows fetch the saved addresses and
 * return the one whose type matches chooseType, or open UsualAddressAct when none matches.
 */
package com.cyralor.user.activitys.wind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.cyralor.user.R;
import com.cyralor.user.activitys.address.SelectCityActivity;
import com.cyralor.user.activitys.usercenter.UsualAddressAct;
import com.cyralor.user.adapters.AddressGoAdapter;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.AddressGoEntity;
import com.cyralor.user.entitys.CommonAddressEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;

//选择目的地地址
public class AddressGoActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher, PoiSearch.OnPoiSearchListener, MyHttpUtils.MyHttpCallback, Inputtips.InputtipsListener {

    @Bind(R.id.head_left_city)
    TextView headLeftCity;
    @Bind(R.id.window_head_edit)
    ClearEditText windowHeadEdit;
    @Bind(R.id.head_right_text)
    TextView headRightCancle;
    @Bind(R.id.address_go_recyclerview)
    RecyclerView addressGoRecyclerview;

    private static final String TAG = "hf";
    /**
     * Request code for the city picker, checked in onActivityResult.
     */
    private static final int SELECT_CITY = 100;

    private String city;
    private String newText;
    private PoiResult poiResult; // poi返回的结果
    /**
     * Kept so onPoiSearched can drop results that belong to an older query.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private List<PoiItem> poiItems;//存放获取信息的列表



    private AddressGoAdapter addressGoAdapter;
    /**
     * Shared by the adapter, both search callbacks and the item click, which reads it by adapter
     * position; callbacks must clear and refill it in place, because the adapter holds this same
     * list.
     */
    private List<AddressGoEntity> entityList = new ArrayList<>();

    private String latitude;
    private String longitude;
    private String address;
    private String key_words;

    private LatLonPoint lp;
    private Intent intent;
    private Context mContext = this;
    //添加默认常用地址类型
    private int chooseType = -1;

    /**
     * Overwritten by each POI item in turn, so it ends up holding the last item's city code and is
     * reused for every input tip entry.
     */
    private String city_code="";//城市code

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_go);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView() {
        city = getString("city");
        headLeftCity.setText(city);
        addressGoAdapter = new AddressGoAdapter(mContext, entityList);
        addressGoRecyclerview.setFocusable(false);
        addressGoRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        addressGoRecyclerview.setAdapter(addressGoAdapter);
        addressGoAdapter.setOnItemClickListener(new AddressGoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The returned address joins the title and address with full-width parentheses,
                // for example title "A" and address "B" give "A（B）".
                intent = new Intent();
                Bundle b = new Bundle();
                b.putDouble("latitude", entityList.get(position).getLatLonPoint().getLatitude());
                b.putDouble("longitude", entityList.get(position).getLatLonPoint().getLongitude());
                address = entityList.get(position).getTitle() + "（" + entityList.get(position).getAddress() + "）";
                b.putString("address", address);
                b.putString("citycode", entityList.get(position).getCity_code());
                intent.putExtras(b);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The initial search uses the city name itself as the keyword.
        doSearchQueryWithKeyWord(city);

    }

    @Override
    @OnClick({R.id.head_left_city, R.id.head_right_text, R.id.window_head_edit, R.id.rl_home, R.id.rl_work})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_home:
                chooseType = 2;
                getCommonAddress();//获取已添加数据
                break;
            case R.id.rl_work:
                chooseType = 3;
                getCommonAddress();
                break;
            case R.id.head_left_city:
                clickHeadLeftCity();
                break;
            case R.id.head_right_text:
                finish();
                break;
            case R.id.window_head_edit:
                // Text watching starts only after the field has been clicked; before that, typing
                // requests no tips.
                windowHeadEdit.addTextChangedListener(this);
                break;
        }
    }

    private void getCommonAddress() {
        // The result arrives in onSuccess, which relies on chooseType having been set just before
        // this call.
        Connect.getCommonAddress(this, 1, 10, this);
    }

    private void clickHeadLeftCity() {
        SelectCityActivity.startSelectCityAct(this, SELECT_CITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_CITY:
                    // A trailing 市 and anything after its last occurrence are cut, for example
                    // "广州市" becomes "广州", before the city is used to rerun the search.
                    String selectCity = data.getStringExtra("city");
                    if(selectCity.contains("市")){
                        selectCity = selectCity.substring(0, selectCity.lastIndexOf("市"));
                    }
                    city = selectCity;
                    headLeftCity.setText(city);
                    doSearchQueryWithKeyWord(city);
                    break;
            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only rcode 1000 is handled; any other code shows no toast and leaves the list unchanged.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A result whose query is not the latest stored query is ignored, so a slow older
                // search cannot overwrite newer results.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据
                    poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    entityList.clear();
                    for (PoiItem poiItem:
                         poiItems) {
                        city_code = poiItem.getCityCode();
                        // The address text is the city name followed by the snippet with every
                        // occurrence of the city name removed, for example city "X" and snippet "X
                        // Road 5" give "X Road 5" without the name doubled.
                        AddressGoEntity addressEntity = new AddressGoEntity(poiItem.getCityCode(),poiItem.getTitle(), poiItem.getCityName() + poiItem.getSnippet().replace(poiItem.getCityName(), ""), poiItem.getLatLonPoint());
                        entityList.add(addressEntity);
                    }
                    addressGoAdapter.notifyDataSetChanged();
                }
            } else {
                ShowToast("对不起，没有搜索到相关数据！");
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each non-empty change fires a new tip request; clearing the field sends nothing and
        // leaves the current list shown.
        newText = s.toString().trim();
        if (!TextUtil.isEmpty(newText)) {
            doSearchTipWithKeyWord(newText);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Index of the character just before the cursor; the emoji check runs only when the cursor
        // is at position 2 or later.
        int index = windowHeadEdit.getSelectionStart()-1;
        if (index > 0) {
            if (TextUtil.isEmojiCharacter(editable.charAt(index))) {
                Editable edit = windowHeadEdit.getText();
                // At exactly two characters the whole field is cleared; otherwise only the one
                // character at index is deleted.
                if(edit.length()==2){
                    edit.clear();
                }else {
                    edit.delete(index, index+1);
                }
                ShowToast("不能输入表情");
            }
        }
        String str = editable.toString();
        // Newlines are removed and the text is set again, which re-enters this watcher and moves
        // the cursor to the end.
        if (str.contains("\n")) {
            str = str.replaceAll("\n", "");
            windowHeadEdit.setText(str);
            windowHeadEdit.setSelection(str.length());
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQueryWithKeyWord(String key) {
        /*poiSearch初始化步骤
         * 1.初始化query
         * 2.设置监听
         * 3.发送请求*/
        /*query传递的内容中含有查询的内容，城市等。
        * keyword  String  要查询的关键字
        * category String 要查询的POI类型
        * city     String  要查询的城市的citycode或cityname*/

        query = new PoiSearch.Query(key, "", city);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页
        query.setCityLimit(true);//设置仅搜索此城市

        // A new PoiSearch is built on every call, and its answer comes back to onPoiSearched on
        // this activity.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }


    private void doSearchTipWithKeyWord(String key) {
        key_words = key;
        // Tips are limited to the currently selected city, matching the POI search.
        InputtipsQuery inputquery = new InputtipsQuery(key, city);
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        // Only the common-address request reports here; a null parse result shows the network
        // error string with the request tag appended.
        CommonAddressEntity commonAddressEntity = new Gson().fromJson(result, CommonAddressEntity.class);
        if (commonAddressEntity == null) {
            Toast.makeText(mContext, getString(R.string.error_network)+whereRequest, Toast.LENGTH_SHORT).show();
            return;
        }
        if (commonAddressEntity.isCode()) {
            CommonAddressEntity.DataBean dataBean = commonAddressEntity.getData();
            List<CommonAddressEntity.DataBean.RowsBean> rows = dataBean.getRows();
            if(rows!=null&&rows.size()>0){
                for (CommonAddressEntity.DataBean.RowsBean rowBean:rows) {
                    // Types are parsed with parseInt, so each row must carry a numeric type
                    // string; the first row whose type equals chooseType is returned and the
                    // screen closes.
                    int type = Integer.parseInt(rowBean.getType());
                    if(chooseType == type){
                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        b.putString("address", rowBean.getAddress());
                        b.putDouble("latitude", Double.parseDouble(rowBean.getLatitude()));
                        b.putDouble("longitude", Double.parseDouble(rowBean.getLongitude()));
                        b.putString("citycode", rowBean.getCity_code());
                        intent.putExtras(b);
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                }
            }
            // With no matching row, the user is told which address is missing and UsualAddressAct
            // is opened with -1, while this screen stays open.
            if(chooseType == 2){
                Toast.makeText(mContext, "您还没有添加家庭地址", Toast.LENGTH_SHORT).show();
            }else if(chooseType == 3){
                Toast.makeText(mContext, "您还没有添加公司地址", Toast.LENGTH_SHORT).show();
            }
            UsualAddressAct.start(this, -1);
        } else {
            Toast.makeText(mContext, "error"+whereRequest, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {

    }

    /**
     * 输入提示回调
     */
    @Override
    public void onGetInputtips(List<Tip> list, int rcode) {
        // The list is cleared before the loop, so earlier results disappear even if the loop ends
        // early; the adapter is told so on either way out.
        entityList.clear();
        for (Tip tip :
                list) {
            // A tip with neither a POI id nor a point ends the loop and falls back to a full POI
            // search on the last keyword, whose answer fills the list again; a tip with an id but
            // no point is left out, as a row needs a point to return.
            if (TextUtil.isEmpty(tip.getPoiID()) && tip.getPoint() == null) {
                addressGoAdapter.notifyDataSetChanged();
                doSearchQueryWithKeyWord(key_words);
                return;
            }
            if (tip.getPoint() == null) {
                continue;
            }
            // Tips carry no city code of their own here, so each entry gets city_code from the
            // last POI search.
            AddressGoEntity addressEntity = new AddressGoEntity(city_code,tip.getName(), tip.getDistrict() + tip.getAddress(), tip.getPoint());
            entityList.add(addressEntity);
        }
        addressGoAdapter.notifyDataSetChanged();
    }


}
