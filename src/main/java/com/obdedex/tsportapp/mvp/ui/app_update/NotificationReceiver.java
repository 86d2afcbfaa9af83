/*
 * Reacts only to the "delete" action by raising ApkDownloader's static cancelled flag. Every other
 * action, including "click", is ignored. Comparing from the literal also copes with a null action.
 */
package com.obdedex.tsportapp.mvp.ui.app_update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the download notification's broadcasts from UpdateManager: "delete" (the user cleared
 * the notification) stops the running download; "click" on its body needs nothing more.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("delete".equals(intent.getAction())) {
            ApkDownloader.cancelled = true;
        }
    }
}
