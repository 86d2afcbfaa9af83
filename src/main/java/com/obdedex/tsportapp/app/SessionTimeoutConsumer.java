/*
 * Handles the session-expired event that GlobalConfiguration posts on RxBus. For the string
 * "SessionTimeOut" it shows a toast, opens LoginActivity, and finishes the context when it is an
 * HBaseActivity; any other string is ignored.
 */
package com.obdedex.tsportapp.app;

import android.content.Context;
import android.content.Intent;

import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.utils.ToastUtils;

import io.reactivex.functions.Consumer;

final class SessionTimeoutConsumer implements Consumer {
    private final Context context;

    private SessionTimeoutConsumer(Context context) {
        this.context = context;
    }

    public static Consumer create(Context context) {
        return new SessionTimeoutConsumer(context);
    }

    @Override
    public void accept(Object s) throws Exception {
        String msg= (String) s;
        if (msg!=null
                && "SessionTimeOut".equals(msg)){
            ToastUtils.show("登录过期,请重新登录");
            Intent intent=new Intent();
            intent.setClass(context,LoginActivity.class);
            // Needed because the stored context may not be an Activity, and a non-Activity context
            // can only start an activity in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
            context.startActivity(intent);
            if (context instanceof HBaseActivity)
                ((HBaseActivity)context).finish();
        }
    }
}
