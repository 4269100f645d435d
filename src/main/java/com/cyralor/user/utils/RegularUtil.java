/*
 * Input rules of the sign-in and profile screens: phone number, password, SMS code, real name,
 * and through an instance the ID card number.
 */
package com.cyralor.user.utils;

import android.content.Context;

public class RegularUtil {

    private static RegularUtil instance;

    /**
     * The phone with its blanks already removed: 11 digits starting 13 to 19.
     */
    public static boolean isPhone(String phone) {
        return Validator.isMobile(phone);
    }

    /**
     * 6 to 16 letters or digits.
     */
    public static boolean isPassWord(String pwd) {
        return pwd != null && pwd.matches("^[A-Za-z0-9]{6,16}$");
    }

    /**
     * The 4-digit SMS code.
     */
    public static boolean isCode(String code) {
        return code != null && code.matches("^\\d{4}$");
    }

    /**
     * A Chinese name of 2 to 20 characters; parts may be joined by a middle dot.
     */
    public static boolean isName(String name) {
        return name != null && name.length() >= 2 && name.length() <= 20
                && name.matches("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    }

    public static RegularUtil getInstate(Context context) {
        if (instance == null) {
            instance = new RegularUtil();
        }
        return instance;
    }

    public boolean personIdValidation(String idNo) {
        return Validator.isIDCard(idNo);
    }
}
