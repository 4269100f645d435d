/*
 * Carries an int type and a message set by the constructor; its public fields stay directly
 * writable.
 */
package com.cyralor.user.event;

public class BegainTripEvent {
    public int mCurrentType;
    public String mMessage;

    public int getCurrentType() {
        return mCurrentType;
    }

    public String getMessage() {
        return mMessage;
    }

    public BegainTripEvent(int currentType, String message) {
        mCurrentType = currentType;
        mMessage = message;
    }
}
