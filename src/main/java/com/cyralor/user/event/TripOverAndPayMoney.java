/*
 * Pairs an int type with a message string, both fixed by the constructor but held in public,
 * mutable fields.
 */
package com.cyralor.user.event;

public class TripOverAndPayMoney {
    public int mCurrentType;
    public String mMessage;

    public int getCurrentType() {
        return mCurrentType;
    }

    public String getMessage() {
        return mMessage;
    }

    public TripOverAndPayMoney(int currentType, String message) {
        mCurrentType = currentType;
        mMessage = message;
    }
}
