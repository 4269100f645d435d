/*
 * Opens the hitch-hiking home screen without signing in, checks its title, and waits until the
 * header picture is a bitmap 64 pixels wide.
 */
package com.cyralor.user.wind;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.cyralor.user.R;
import com.cyralor.user.Stub;
import com.cyralor.user.activitys.wind.RideUserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 47: the hitch-hiking home page, its title and its picture. */
@RunWith(RobolectricTestRunner.class)
public class RideHomeTest {

    @Test
    public void showsTheRideHomePage() {
        RideUserCenterActivity act = Robolectric.buildActivity(RideUserCenterActivity.class).setup().get();
        assertEquals("我的顺风车主页", Stub.text(act, R.id.window_head_name));
        ImageView picture = act.findViewById(R.id.ride_user_center_circleimageview);
        Stub.until("the picture", () -> {   // the server's picture is 64 px wide
            // idleFor moves the paused main looper's clock on, so work posted for a later time
            // within those 100 ms runs; without it every repeated check by Stub.until would see
            // the same drawable.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // Picasso delivers in timed batches
            Drawable d = picture.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 64;
        });
    }
}
