/*
 * Fills a horizontal LinearLayout with five square star images, filled for the rating and empty
 * for the rest. The build waits for a global layout pass so that the layout's height is known. It
 * then sizes each star from that height, adds the views, appends them to the caller's list and
 * notifies the listener passed in. After that single run the layout listener removes itself.
 */
package com.cyralor.user.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyralor.user.R;
import com.tools.PictureUtil;

import java.util.ArrayList;

public class StarManager {
    public interface AddSuccessListener{
        void addSuccess();
    }

    private AddSuccessListener addSuccessListener;
    /**
     * The build is deferred to the first layout pass, so nothing happens until the layout is
     * measured. The callback that fires is the addSuccessListener argument, not the field set by
     * setAddSuccessListener.
     */
    public void addStar(final Context context, final LinearLayout layout, final int num, final ArrayList<ImageView> list , AddSuccessListener addSuccessListener, final boolean isBig) {
        ViewTreeObserver vto = layout.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            Bitmap star_true;
            Bitmap star;

            @TargetApi(16)
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Any existing children are cleared first, so the layout holds exactly five stars
                // afterwards.
                layout.removeAllViews();

                // 设置高度=宽度的正方形
                int w = layout.getHeight();
                // The layout's height is used as both width and height, so each star is a square
                // as tall as the row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, w);

                if (isBig) {
                    star_true = PictureUtil.readBitMap(context, R.mipmap.star_big_true);
                    star = PictureUtil.readBitMap(context, R.mipmap.star_big_false);
                } else {
                    star_true = PictureUtil.readBitMap(context, R.mipmap.star_true_mini2x);
                    star = PictureUtil.readBitMap(context, R.mipmap.star_mini2x);
                }


                // The filled count is capped at 5. For example, num 3 gives 3 filled and 2 empty
                // stars, while num 7 gives 5 filled and 0 empty.
                int addnum = num;
                if (num > 5) {
                    Log.i("MM","add star number is big then 5");
                    addnum = 5;
                }
                for (int i = 0; i < addnum; i++) {
                    ImageView image = new ImageView(context);
                    image.setLayoutParams(layoutParams);
                    image.setImageBitmap(star_true);
                    layout.addView(image);
                    // The list is only appended to, never cleared, so reusing it across calls
                    // keeps the older ImageViews as well. The order is filled stars first, then
                    // empty ones.
                    list.add(image);
                }
                for (int i = 0; i < 5 - addnum; i++) {
                    ImageView image = new ImageView(context);
                    image.setLayoutParams(layoutParams);
                    image.setImageBitmap(star);
                    layout.addView(image);
                    list.add(image);
                }

                if(addSuccessListener != null){
                    addSuccessListener.addSuccess();
                }
                // Removing the listener after the first pass stops the stars from being rebuilt on
                // every later layout.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        vto.addOnGlobalLayoutListener(onGlobalLayoutListener);
    }



    public void setAddSuccessListener(AddSuccessListener addSuccessListener){
        this.addSuccessListener = addSuccessListener;
    }



    }
