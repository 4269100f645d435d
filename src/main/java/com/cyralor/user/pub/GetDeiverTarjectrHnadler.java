/*
 * Callback that DriverTrajector calls on each poll with its driver id and its type.
 */
package com.cyralor.user.pub;

public interface GetDeiverTarjectrHnadler {
    void deiverTarjectrcallback(String driverId, int type);

}
