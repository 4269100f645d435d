/*
 * Connects RideUserCenterActivity's avatar field to its layout view when bind runs, and clears it
 * in unbind.
 */
package com.cyralor.user.activitys.wind;

import android.view.View;

import butterknife.ButterKnife;

import com.cyralor.user.R;
import com.cyralor.user.views.RoundImageView;

public class RideUserCenterActivity$$ViewBinder<T extends com.cyralor.user.activitys.wind.RideUserCenterActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.ride_user_center_circleimageview, "field 'rideUserCenterCircleimageview'");
    target.rideUserCenterCircleimageview = ((RoundImageView)finder.castView(view, R.id.ride_user_center_circleimageview, "field 'rideUserCenterCircleimageview'"));
  }

  @Override
  public void unbind(T target)
  {
    // Setting it to null drops the activity's reference to the view.
    target.rideUserCenterCircleimageview = null;
  }
}
