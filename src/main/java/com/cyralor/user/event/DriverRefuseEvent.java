/*
 * Has no fields; receiving an instance of this type is the whole signal.
 */
package com.cyralor.user.event;

public class DriverRefuseEvent {
}
