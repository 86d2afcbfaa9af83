package com.dravator.xinhuasdk.push;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

/**
 * Turns each pass-through push message into a push item and opens the app's launch activity with
 * it under "KEY_PUSH_ITEM". A message that parses to null opens nothing.
 */
public abstract class GetuiIntentService<T extends BasePushItem> extends GTIntentService {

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
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
