/*
 * Shows a header titled as the user's ride homepage and loads a fixed remote image into a round
 * avatar view.
 */
package com.cyralor.user.activitys.wind;

import android.content.Context;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.views.RoundImageView;

public class RideUserCenterActivity extends BaseActivity {

    @Bind(R.id.ride_user_center_circleimageview)
    RoundImageView rideUserCenterCircleimageview;

    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_user_center);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        bindExit();
        setHeadName("我的顺风车主页");
        // The image URL is a fixed string and does not depend on the user; Picasso loads it
        // asynchronously into the view bound in onCreate.
        String url = "http://www.poluoluo.com/qq/UploadFiles_7828/201611/2016110420035680.jpg";
        Picasso.with(mContext).load(url).into(rideUserCenterCircleimageview);
    }
}
