/*
 * Tells route-list receivers what changed: state is DELETE, HAS_EVALUATE or another int, and an
 * optional Intent carries extra data. The one-argument constructor leaves the Intent null.
 */
package com.cyralor.user.event;

import android.content.Intent;

public class UpDataMyRouteListEvent {
    /**
     * 需要删除一个item
     */
    public static final int DELETE = 1;
    /**
     * 已评价
     */
    public static final int HAS_EVALUATE = 2;

    /**
     * Starts at -1, which matches neither constant, but both constructors overwrite it.
     */
    private int state = -1;

    public Intent getIntent() {
        return mIntent;
    }

    public void setIntent(Intent intent) {
        mIntent = intent;
    }

    public Intent mIntent;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public UpDataMyRouteListEvent(int state) {
        this.state = state;
    }

    public UpDataMyRouteListEvent(int state, Intent intent) {
        this.state = state;
        mIntent = intent;
    }
}
