/*
 * Adapts a push SDK intent service to this app by parsing each raw payload with Gson into a
 * PushItem. A login-on-another-device type immediately opens the login screen with forceRelogin
 * set. The class also gives the base service its launch activity name and stores each received
 * client id in preferences under "getuiCid".
 */
package com.obdedex.tsportapp.mvp.push;

import android.content.Context;
import android.content.Intent;

import log.util.LogUtils;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.StartAppActivity;
import com.dravator.xinhuasdk.push.BasePushItem;
import com.dravator.xinhuasdk.push.GetuiIntentService;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

/**
 * <pre>
 * <p>
 * PushService_NetCommer 个推消息处理适配类
 * </pre>
 */
public class PushService_NetCommer extends GetuiIntentService<PushItem> {

    /**
     * Holds the most recently parsed item for this service instance; every parse call overwrites
     * it.
     */
    PushItem pushItem = null;

    @Override
    public BasePushItem parsePushData(String data) {
        try {
            pushItem = new Gson().fromJson(data, PushItem.class);
            if (null != pushItem) {
                int type = pushItem.getType();
                if (type == PushMessages.Type.LOGIN_IN_ANOTHER_DEVICE.getCode()) {
                    startLoginActivity();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pushItem;
    }

    private void startLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.putExtra("forceRelogin", true);
        // Required because the activity is started from a service context, which has no activity
        // task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public String getLaunchActivityName() {
        return StartAppActivity.class.getName();
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        super.onReceiveClientId(context, s);
        LogUtils.printf("个推 clientid=" + s);
        PreferenceUtils.putString(context, "getuiCid", s);
    }
}
