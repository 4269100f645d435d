/*
 * Posted when the driver cancels the order; carries the pushed message as it arrived.
 */
package com.cyralor.user.event;

public class DriverCancleOrderEvent {
    public String mMessage;

    public String getMessage() {
        return mMessage;
    }

    public DriverCancleOrderEvent(String message) {
        mMessage = message;
    }
}
