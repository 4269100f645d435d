/*
 * Wheel adapter over a list of strings: each item is a centred one-line TextView showing the
 * string at its index. The list is not copied; callers build a new adapter when it changes, and
 * there is no empty item.
 */
package com.cyralor.user.views.wheel;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class NumberAdapter implements WheelViewAdapter {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int TEXT_SIZE_SP = 18;

    private final Context context;
    private final ArrayList<String> items;
    private final DataSetObservable observable = new DataSetObservable();

    public NumberAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView textView;
        if (cachedView instanceof TextView) {
            textView = (TextView) cachedView;
        } else {
            textView = new TextView(context);
            // The wheel keeps its items outside any ViewGroup, and TextView.setText needs params.
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            float density = context.getResources().getDisplayMetrics().density;
            int vertical = (int) (10 * density);
            int horizontal = (int) (8 * density);
            textView.setPadding(horizontal, vertical, horizontal, vertical);
            textView.setGravity(Gravity.CENTER);
            // Not setSingleLine: a single-line centred TextView only scrolls its text into view
            // once attached to a window, and the wheel draws its items unattached.
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(TEXT_COLOR);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        }
        textView.setText(items.get(index));
        return textView;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }
}
