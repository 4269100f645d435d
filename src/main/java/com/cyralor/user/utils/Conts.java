/*
 * Holds the service telephone number. Interface fields are implicitly public, static and final, so
 * it is read as Conts.SERVICE_TEL.
 */
package com.cyralor.user.utils;

public interface Conts {

	String SERVICE_TEL = "13800000000";

}
