/*
 * Stand-in for the hedgehog RatingBar view (com.hedgehog.ratingbar.RatingBar), which no package
 * registry serves. A row of star images, the first setStar() of them filled. When the bar is
 * clickable, tapping the n-th star fills stars 1..n and reports n to the OnRatingChangeListener.
 */
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stars are drawn in code as one fixed shape in two colours, and the constructor reads none of the
 * layout's attributes, so the bar always starts as five empty 24 dp stars; the library instead
 * takes star count, star images and size from its own XML attributes.
 */
public class RatingBar extends LinearLayout {
    private static final int FILLED_COLOR = Color.rgb(0xFF, 0xB4, 0x00);
    private static final int EMPTY_COLOR = Color.rgb(0xDD, 0xDD, 0xDD);

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private OnRatingChangeListener onRatingChangeListener;
    private boolean mClickable = true;
    private int starCount;
    private float star;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setStarCount(5);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
        removeAllViews();
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < starCount; i++) {
            final int number = i + 1;
            ImageView image = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 4;
            params.gravity = Gravity.CENTER_VERTICAL;
            image.setLayoutParams(params);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mClickable) {
                        return;
                    }
                    setStar(number);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(number);
                    }
                }
            });
            addView(image);
        }
        setStar(star);
    }

    public void setStar(float starCount) {
        this.star = starCount;
        for (int i = 0; i < getChildCount(); i++) {
            ShapeDrawable drawable = new ShapeDrawable(new PathShape(starPath(), 1f, 1f));
            // The cast drops any fraction, so setStar(3.5f) fills three stars; the library can
            // draw a half star when half stars are enabled.
            drawable.getPaint().setColor(i < (int) star ? FILLED_COLOR : EMPTY_COLOR);
            ((ImageView) getChildAt(i)).setImageDrawable(drawable);
        }
    }

    /** A five-pointed star in the unit square. */
    private static Path starPath() {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double radius = i % 2 == 0 ? 0.5 : 0.2;
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float x = (float) (0.5 + radius * Math.cos(angle));
            float y = (float) (0.53 + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
