/*
 * Format checks for form input: mainland mobile numbers, e-mail addresses, tax ids and the
 * 18-character resident ID card number with its birth date and check character.
 */
package com.cyralor.user.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Validator {

    /**
     * 11 digits starting 13 to 19.
     */
    private static final String MOBILE = "^1[3-9]\\d{9}$";
    private static final String EMAIL = "^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";
    private static final String NUM_OR_ALPHABET = "^[A-Za-z0-9]+$";

    /**
     * Weights of the first 17 characters and the check character for each sum modulo 11.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches(MOBILE);
    }

    public static boolean isMobileNO(String mobile) {
        return isMobile(mobile);
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches(EMAIL);
    }

    public static boolean isNumOrAlphabet(String text) {
        return text != null && text.matches(NUM_OR_ALPHABET);
    }

    /**
     * 17 digits and a check character (digit or X, either case). The digits 7 to 14 must be a
     * real date no later than today, and the last character must equal the one the weighted sum
     * of the first 17 digits picks.
     */
    public static boolean isIDCard(String idNo) {
        if (idNo == null || !idNo.matches("^[1-9]\\d{16}[\\dXx]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date birth = format.parse(idNo.substring(6, 14));
            if (birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idNo.charAt(17)) == ID_CHECK[sum % 11];
    }
}
