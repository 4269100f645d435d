/*
 * Stand-in for PictureUtil (com.tools), a helper from a library module that the first commit does
 * not carry: decodes a bitmap resource in the compact RGB_565 format.
 */
package com.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PictureUtil {

    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, options);
    }
}
