/*
 * The round driver avatar of the trip screens; the same circle-clipped ImageView as
 * RoundImageView, under the name the layouts use for the driver's picture.
 */
package com.cyralor.user.views;

import android.content.Context;
import android.util.AttributeSet;

public class CircularImage extends RoundImageView {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
