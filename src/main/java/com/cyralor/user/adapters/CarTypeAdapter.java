/*
 * Car-type adapter named by the publish-journey screens, the common-line editor and the express
 * screen. They only declare a field of this type and never create or use one, so the class has no
 * members.
 */
package com.cyralor.user.adapters;

/**
 * 车型适配器
 */
public class CarTypeAdapter {
}
