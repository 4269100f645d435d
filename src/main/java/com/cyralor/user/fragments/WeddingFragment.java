/*
 * Collects a booking request (name, phone, time and optional note), checks the fields and sends
 * them through Connect.weddingBooking, with the chosen bookType, the user and city codes, and this
 * fragment as callback. The time comes from a bottom popup of three wheels (day, hour, minute)
 * that is rebuilt each time the time field is tapped. Its confirm button writes both the shown
 * text and the numeric mDeparture_time_int that is later sent. On a handled success the form is
 * cleared and a confirmation dialog is shown.
 */
package com.cyralor.user.fragments;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.cyralor.user.R;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.Date_U;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.utils.Validator;
import com.cyralor.user.views.ClearEditText;
import com.cyralor.user.views.MyDialog;
import com.cyralor.user.views.wheel.AbstractWheel;
import com.cyralor.user.views.wheel.NumberAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 约婚车
 */
public class WeddingFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, MyHttpUtils.MyHttpCallback {


    /**
     * ButterKnife.bind in onCreateView assigns these fields and ButterKnife.unbind in
     * onDestroyView nulls them, so they are usable only while the view exists.
     */
    @Bind(R.id.wedding_adio_group)
    RadioGroup weddingAdioGroup;
    @Bind(R.id.tv_et_text_name)
    EditText tvEtTextName;
    @Bind(R.id.tvBookTime)
    TextView tvBookTime;
    @Bind(R.id.et_text_phone)
    EditText etTextPhone;
    @Bind(R.id.cet_idea)
    ClearEditText cetIdea;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.ivWeddingBg)
    ImageView mImageView;

    /**
     * Starts at 1, matching the meating option; onCheckedChanged switches it to 2 for wedding_car.
     */
    private int bookType = 1;

    public WeddingFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wedding, container, false);
        // Must run before initView, which uses the bound radio group and image view.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        weddingAdioGroup.setOnCheckedChangeListener(this);
        Picasso.with(getContext()).load(R.mipmap.banner_wedding2x).into(mImageView);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the page is timed only while it is resumed.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    public static WeddingFragment newInstance() {
        return new WeddingFragment();
    }

    @Override

    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_send, R.id.tvBookTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Empty checks go first, in name, phone, time order, and the mobile-number format is
            // checked last, so only the first failing rule is reported.
            case R.id.btn_send:
                String textName = tvEtTextName.getText().toString().trim();
                String textPhone = etTextPhone.getText().toString().trim();
                String time = tvBookTime.getText().toString().trim();
                String remark = cetIdea.getText().toString().trim();
                if (TextUtil.isEmpty(textName)) {
                    Toast.makeText(getActivity(), "请输入您的名字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtil.isEmpty(textPhone)) {
                    Toast.makeText(getActivity(), "请输入您的电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // In this class tvBookTime gets text only from the popup's confirm button and is
                // emptied after a handled success, so a non-empty time means confirm has set
                // mDeparture_time_int.
                if (TextUtil.isEmpty(time)) {
                    Toast.makeText(getActivity(), "请选择预约时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Validator.isMobileNO(textPhone)) {
                    Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                Logger.i("textName=" + textName + "    bookType =" + bookType + "  mDeparture_time_int=" + mDeparture_time_int + "  " +
                        "textPhone=" + textPhone + "  regin_code=" + getString("city_code") + "   marker" + remark);
                Connect.weddingBooking(getActivity(), getString("user_id"), textName, bookType, mDeparture_time_int, textPhone, getString("city_code"), remark, this);
                break;
            case R.id.tvBookTime:
                // initAdapter appends to these lists, so they are cleared first; otherwise every
                // opening would add another 24 hours, 6 minutes and 3 days to the wheels.
                hourList.clear();
                minList.clear();
                dayList.clear();
                setGodata();
                pop.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    private AbstractWheel dayWheel;
    private AbstractWheel carTypeWheel;
    private AbstractWheel hourWheel;
    private AbstractWheel minWheel;
    private String dayString;
    private String hourString;
    private String minuteString;
    private LinearLayout ll_popup;
    private ArrayList<String> hourList = new ArrayList<>();
    private ArrayList<String> minList = new ArrayList<>();
    private ArrayList<String> dayList = new ArrayList<>();
    private String carTypeString;
    private String departure_time;
    /**
     * Stays 0 until the confirm button sets it.
     */
    private int mDeparture_time_int;


    /**
     * setGodata creates a new popup on each tap of the time field, so the wheels start from their
     * defaults every time.
     */
    private PopupWindow pop = null;

    private void setGodata() {
        pop = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindows_ride_time, null);
        initAdapter(view);
        ll_popup = (LinearLayout) view.findViewById(R.id._popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background set together with focusable and outside-touchable lets touches outside the
        // popup dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button cancel = (Button) view.findViewById(R.id.date_cancel);
        Button confirm = (Button) view.findViewById(R.id.date_confirm);

        parent.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the full-size parent that ends at a y greater than ll_popup's height
                // dismisses the popup; returning true consumes every touch event.
                int height = ll_popup.getHeight();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        pop.dismiss();
                        ll_popup.clearAnimation();
                    }
                }
                return true;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indexes pick labels from the same lists the adapters show; for example day
                // 1, hour 9 and minute 3 give 明天, 09点 and 30分, shown as 明天, two tabs, then 09:30.
                int dayid = dayWheel.getCurrentItem();
                int hourid = hourWheel.getCurrentItem();
                int minid = minWheel.getCurrentItem();
                dayString = dayList.get(dayid);
                hourString = hourList.get(hourid);
                minuteString = minList.get(minid);
                tvBookTime.setText(dayString + "\t\t" + hourString.replace("点", "") + ":" + minuteString.replace("分", ""));
                pop.dismiss();
                ll_popup.clearAnimation();
                // With that example, time becomes 09:30:00 and is joined to today's date from
                // Date_U.getTodayDate. Date_U.getEpochSeconds turns this into a numeric string; dayid 1
                // adds 24*60*60 = 86400, dayid 2 adds 172800, and dayid 0 keeps the value
                // unchanged.
                String time = hourString.replace("点", "") + ":" + minuteString.replace("分", "") + ":" + "00";
                String date = Date_U.getTodayDate();
                String dataTime = date + "," + time;
                departure_time = Date_U.getEpochSeconds(dataTime);
                if (dayid == 1) {
                    mDeparture_time_int = Integer.parseInt(departure_time) + 24 * 60 * 60;
                } else if (dayid == 2) {
                    mDeparture_time_int = Integer.parseInt(departure_time) + 48 * 60 * 60;
                } else {
                    mDeparture_time_int = Integer.parseInt(departure_time);
                }

            }
        });
    }

    /**
     * 绑定onAdapter 对象
     *
     * @param view
     */
    private void initAdapter(View view) {
        // Hours 0 to 23 are padded to two digits; for example i = 7 gives "7", then "07", stored
        // as 07点. The 点 and 分 suffixes are stripped again on confirm.
        for (int i = 0; i < 24; i++) {
            String h = "" + i;
            if (h.length() == 1) {
                h = "0" + i;
            }
            hourList.add(h + "点");
        }
        // Minutes go in steps of ten, so only six values can be chosen.
        minList.add("00分");
        minList.add("10分");
        minList.add("20分");
        minList.add("30分");
        minList.add("40分");
        minList.add("50分");

        dayList.add("今天");
        dayList.add("明天");
        dayList.add("后天");

        dayWheel = (AbstractWheel) view.findViewById(R.id.day_wheel);
        hourWheel = (AbstractWheel) view.findViewById(R.id.min_wheel);
        minWheel = (AbstractWheel) view.findViewById(R.id.sec_wheel);


        //创建适配器
        NumberAdapter dayAdapter = new NumberAdapter(getActivity(), dayList);
        NumberAdapter hourAdapter = new NumberAdapter(getActivity(), hourList);
        NumberAdapter minAdapter = new NumberAdapter(getActivity(), minList);


        //添加适配器到wheel
        dayWheel.setViewAdapter(dayAdapter);
        hourWheel.setViewAdapter(hourAdapter);
        minWheel.setViewAdapter(minAdapter);


        //设置默认值
        dayWheel.setCurrentItem(0);
        // The defaults are index 24 / 2 = 12 (12点) and 6 / 2 = 3 (30分), with today as the day.
        hourWheel.setCurrentItem(hourList.size() / 2);
        minWheel.setCurrentItem(minList.size() / 2);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Ids other than the two options leave bookType unchanged.
        switch (checkedId) {
            case R.id.meating:
                bookType = 1;
                break;
            case R.id.wedding_car:
                bookType = 2;
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        // A reply that comes after the view is gone (its fields unbound) has nothing to show on.
        if (getView() == null) {
            return;
        }
        // showMsg runs for every result, before the request code is checked.
        showMsg(result);
        switch (whereRequest) {
            // Only request code 49 is handled, and the form is reset only when getCode(result) is
            // true; otherwise nothing more happens here.
            case Connect.WEDDING_BOOKING:
                if (getCode(result)) {
                    tvEtTextName.setText("");
                    etTextPhone.setText("");
                    tvBookTime.setText("");
                    cetIdea.setText("");
                    final MyDialog myDialog = new MyDialog();
                    // The dialog's button only dismisses the dialog.
                    myDialog.createSureDialog(getActivity(), getActivity().getResources().getString(R.string.wedding_sure), "返回首页", R.mipmap.submit_success, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        // Every failure shows the same network-error toast while the view exists, and the raw
        // message and request code go to the log.
        if (getView() != null) {
            Toast.makeText(getActivity(), getString(R.string.error_network), Toast.LENGTH_SHORT).show();
        }
        Logger.e(errorMsg + "== " + whereRequest);
    }


}
