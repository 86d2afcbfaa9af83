/*
 * Supplies device identity strings: an OS label, and a persistent id taken from the stored
 * preference, then the telephony device id, then a random UUID, in that order.
 */
package com.obdedex.tsportapp.mvp.presenter.helper;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import logging.util.LogUtils;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import java.util.UUID;

public class DeviceUtils {
    public static String getOsVersion() {
        // No separator is added, so release "10" gives "Android10".
        return "Android" + Build.VERSION.RELEASE;
    }

    public static String getImei(Context context) {
        String result;
        try {
            result = PreferenceUtils.getString(context,"imei");
            if (isInvalidImei(result)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                result = tm.getDeviceId();
                if (isInvalidImei(result)) {
                    result=generateRandomImei();
                }
                // Writing the chosen value back means later calls return the same id straight from
                // preferences.
                PreferenceUtils.putString(context,"imei",result);
            }

        } catch (Exception e) {
            // Any failure during the lookup stores a fresh random id, which later calls then
            // reuse.
            result=generateRandomImei();
            PreferenceUtils.putString(context,"imei",result);
        }
        return result;
    }

    private static boolean isInvalidImei(String imei) {
        // Treats null, empty, the literal text "null" and any value starting with five zeros as
        // missing.
        return imei == null || imei.equals("") || imei.equals("null") || imei.startsWith("00000");
    }

    /**
     * 获得一个32位的不重复imei，如 "a7d519e966864f5593b7f2e5e854d6bb"
     */
    private static String generateRandomImei() {
        // randomUUID gives 36 characters with four dashes, so the result is 32 hex characters.
        String uid = UUID.randomUUID().toString();
        if (uid != null && uid.contains("-")) {
            uid = uid.replaceAll("-", "");
        }
        LogUtils.debug("IMEI_random_tool"+"随机生成的imei="+uid);
        return uid;
    }
}
