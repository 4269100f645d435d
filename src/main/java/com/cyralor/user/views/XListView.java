/*
 * The coupon list of the pay screen. It sits inside a SwipyRefreshLayout, which does the pull to
 * refresh and the load-more, so it is a plain ListView with no pull header of its own; the one
 * caller switches pull refresh off, which is what the list does anyway.
 */
package com.cyralor.user.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class XListView extends ListView {

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only false is ever passed: the list has no pull header, so there is nothing to turn off.
     */
    public void setPullRefreshEnable(boolean enable) {
    }
}
