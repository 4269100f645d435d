/*
 * Posted when an order has expired; carries the pushed JSON message, which holds order_id and msg.
 */
package com.cyralor.user.event;

public class OrderOutDateEvent {
    private String mMsg;

    public String getMsg() {
        return mMsg;
    }

    public OrderOutDateEvent(String msg) {
        mMsg = msg;
    }
}
