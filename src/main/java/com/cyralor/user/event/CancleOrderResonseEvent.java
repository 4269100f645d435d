/*
 * Carries one String, given at construction and replaceable later through setResenseList; nothing
 * checks it for null.
 */
package com.cyralor.user.event;

public class CancleOrderResonseEvent {
    private String mResenseList;

    public String getResenseList() {
        return mResenseList;
    }

    public void setResenseList(String resenseList) {
        mResenseList = resenseList;
    }

    public CancleOrderResonseEvent(String resenseList) {
        mResenseList = resenseList;
    }
}
