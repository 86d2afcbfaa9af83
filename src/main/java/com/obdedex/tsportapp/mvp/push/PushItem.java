/*
 * Extends BasePushItem with an int type that has a getter but no setter in this class.
 */
package com.obdedex.tsportapp.mvp.push;

import com.dravator.xinhuasdk.push.BasePushItem;

/**
 * Payload of a push message; type is one of PushMessages.Type codes.
 */
public class PushItem extends BasePushItem {

    private int type;

    public int getType() {
        return type;
    }
}
