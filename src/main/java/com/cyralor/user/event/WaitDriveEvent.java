/*
 * Holds an int type and a message supplied together at construction; receivers may read them
 * through the public fields or the getters.
 */
package com.cyralor.user.event;

public class WaitDriveEvent {
    public int mCurrentType;
    public String mMessage;

    public int getCurrentType() {
        return mCurrentType;
    }

    public String getMessage() {
        return mMessage;
    }

    public WaitDriveEvent(int currentType, String message) {
        mCurrentType = currentType;
        mMessage = message;
    }
}
