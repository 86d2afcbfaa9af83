/*
 * Opens a screen for a tapped push notification, chosen by the payload's type code. The
 * login-on-another-device code opens the login screen. Codes 2 to 6 all open the message list. A
 * null item or an unknown code does nothing. No flags are added to the intents, so the caller's
 * context must be able to start activities on its own.
 */
package com.obdedex.tsportapp.mvp.ui.util;

import android.content.Context;
import android.content.Intent;

import com.obdedex.tsportapp.mvp.push.PushItem;
import com.obdedex.tsportapp.mvp.push.PushMessages;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.message.MessageListActivity;

public class PushNavigator {

    public static void navigateByPush(Context context, PushItem pushItem) {
        if (null != pushItem) {
            int type = pushItem.getType();
            // Unlike the push service path, no forceRelogin extra and no NEW_TASK flag are set
            // here.
            if (type == PushMessages.Type.LOGIN_IN_ANOTHER_DEVICE.getCode()) {
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                context.startActivity(intent);
            } else if (type == PushMessages.Type.ADMIN_ACTIVE_SEND.getCode()) {
                Intent intent = new Intent();
                intent.setClass(context, MessageListActivity.class);
                context.startActivity(intent);
            } else if (type == PushMessages.Type.LEADER_NOTICE.getCode()) {
                Intent intent = new Intent();
                intent.setClass(context, MessageListActivity.class);
                context.startActivity(intent);
            } else if (type == PushMessages.Type.OPINIONS_REPORT.getCode()) {
                Intent intent = new Intent();
                intent.setClass(context, MessageListActivity.class);
                context.startActivity(intent);
            } else if (type == PushMessages.Type.SCORE_CHANGED.getCode()) {
                Intent intent = new Intent();
                intent.setClass(context, MessageListActivity.class);
                context.startActivity(intent);
            } else if (type == PushMessages.Type.TASK_REMIND.getCode()) {
                Intent intent = new Intent();
                intent.setClass(context, MessageListActivity.class);
                context.startActivity(intent);
            }
        }
    }
}
