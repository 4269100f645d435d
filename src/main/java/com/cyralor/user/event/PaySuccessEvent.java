/*
 * Empty marker type whose arrival alone carries the meaning, with no data.
 */
package com.cyralor.user.event;

public class PaySuccessEvent {
}
