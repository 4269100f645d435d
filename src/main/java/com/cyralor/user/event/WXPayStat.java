/*
 * Holds an int state; the constructor always overwrites the 100 default.
 */
package com.cyralor.user.event;

/**
 * Description:微信支付的回调
 */

public class WXPayStat {
    private int state=100;

    public int getState() {
        return state;
    }

    public WXPayStat(int state) {
        this.state = state;
    }
}
