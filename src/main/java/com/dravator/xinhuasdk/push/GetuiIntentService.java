/*
 * Runs as the push SDK's intent service: the payload is decoded as UTF-8 and handed to the
 * subclass parser, and the resulting item is packed into an intent that the notification opens.
 */
package com.dravator.xinhuasdk.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

/**
 * Turns each pass-through push message into a push item and posts a notification, titled with the app's name, whose click opens
 * the app's launch activity with it under "KEY_PUSH_ITEM". A message that parses to null posts nothing.
 */
public abstract class GetuiIntentService<T extends BasePushItem> extends GTIntentService {

    /**
     * Every notification uses this one fixed id, so a new push replaces the previous notification
     * instead of adding another.
     */
    int notificationId = 201819;

    public abstract BasePushItem parsePushData(String data);

    /**
     * Class name of the activity opened for a push.
     */
    public abstract String getLaunchActivityName();

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        BasePushItem item = parsePushData(new String(msg.getPayload(), StandardCharsets.UTF_8));
        if (item == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, getLaunchActivityName());
        intent.putExtra("KEY_PUSH_ITEM", item);
        // NEW_TASK is needed because the activity is started from the service's context, not from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        notificationManager.notify(notificationId, builder.build());
    }
}
