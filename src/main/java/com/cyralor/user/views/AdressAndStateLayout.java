/*
 * A compound view that inflates a fixed child layout showing date, car type, start address,
 * destination and state. It keeps references to those TextViews for the setters and getters.
 * Styled XML attributes set the panel background, whether the car-type label is visible and how it
 * looks, and whether the state label is visible. Callers fill the texts through the setRouteXxx
 * and setCarTypeText methods, or change the TextViews directly through the getters.
 */
package com.cyralor.user.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyralor.user.R;

public class AdressAndStateLayout extends LinearLayout {

    private LinearLayout mState_info_ll;
    private Context mContext;

    private TextView mRoute_data_text;

    private TextView mTv_car_type_text;

    private TextView mRoute_address_text;

    private TextView mRoute_destination_text;

    public TextView getRoute_data_text() {
        return mRoute_data_text;
    }

    public TextView getTv_car_type_text() {
        return mTv_car_type_text;
    }

    public TextView getRoute_address_text() {
        return mRoute_address_text;
    }

    public TextView getRoute_destination_text() {
        return mRoute_destination_text;
    }

    public TextView getRoute_state() {
        return mRoute_state;
    }

    private TextView mRoute_state;

    public AdressAndStateLayout(Context context) {
        // Both shorter constructors lead to the three-argument one, so inflation and attribute
        // reading happen whatever way the view is created.
        this(context, null);
    }

    public AdressAndStateLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdressAndStateLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // attachToRoot is true, so the inflated children sit inside this LinearLayout, and
        // findViewById below can find them on this view.
        LayoutInflater.from(context).inflate(R.layout.adress_state_info_layout, this, true);

        mState_info_ll = (LinearLayout) findViewById(R.id.address_state_info);

        mRoute_data_text = (TextView) findViewById(R.id.item_route_date);
        mTv_car_type_text = (TextView) findViewById(R.id.tv_car_type);
        mRoute_address_text = (TextView) findViewById(R.id.item_route_address);
        mRoute_destination_text = (TextView) findViewById(R.id.item_route_destination);
        mRoute_state = (TextView) findViewById(R.id.item_route_state);

        /**
         * 设置属性
         */
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.AdressAndStateLayout);
        if (typedArray != null) {
            // 设置默认背景颜色
            int backGround = typedArray.getResourceId(R.styleable.AdressAndStateLayout_addressBackground, R.color.white);
            mState_info_ll.setBackgroundResource(backGround);

            // 设置车型是否可见
            boolean car_type_visible = typedArray.getBoolean(R.styleable.AdressAndStateLayout_carTypeShow, true);
            mTv_car_type_text.setVisibility(car_type_visible ? View.VISIBLE : View.GONE);

            // 设置车型背景
            int car_type_backgroud = typedArray.getResourceId(R.styleable.AdressAndStateLayout_carTypeSrc, R.drawable.block_green);
            mTv_car_type_text.setBackgroundResource(car_type_backgroud);

            // 设置车型字体颜色
            int car_type_text_color = typedArray.getResourceId(R.styleable.AdressAndStateLayout_carTypeTextColor, R.color.default_green_19b);
            // The attribute holds a colour resource id, which is resolved to a colour value here
            // before it is applied.
            mTv_car_type_text.setTextColor(context.getResources().getColor(car_type_text_color));

            // 设置状态是否可见
            boolean route_state_visible = typedArray.getBoolean(R.styleable.AdressAndStateLayout_stateShow, false);
            mRoute_state.setVisibility(route_state_visible ? View.VISIBLE : View.GONE);

        }
        typedArray.recycle();
    }

    public void setRouteDataText(String dataText){
        mRoute_data_text.setText(dataText);
    }

    public void setRouteAddressText(String addressText){
        mRoute_address_text.setText(addressText);
    }

    public void setRouteDestinationText(String destinationText){
        mRoute_destination_text.setText(destinationText);
    }

    public void setRouteState(String routeState, @ColorInt int color){
        mRoute_state.setText(routeState);
        mRoute_state.setTextColor(color);
    }

    public void setRouteState(String routeState){
        // Without a colour argument, the state text gets the text_black_666 colour resource.
        setRouteState(routeState,mContext.getResources().getColor(R.color.text_black_666));
    }

    public void setCarTypeText(String carTypeText){
        mTv_car_type_text.setText(carTypeText);
    }
}
