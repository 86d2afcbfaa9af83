package com.obdedex.tsportapp.mvp.ui.util;

import android.text.TextUtils;

/**
 * Format checks for user input: mobile number, e-mail and password.
 */
public class FormatValidator {

    /**
     * An 11-digit mobile number starting with 1, e.g. "13800138000".
     */
    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[0-9]{10}$");
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * 6 to 15 letters and digits.
     */
    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && password.matches("^[0-9A-Za-z]{6,15}$");
    }
}
