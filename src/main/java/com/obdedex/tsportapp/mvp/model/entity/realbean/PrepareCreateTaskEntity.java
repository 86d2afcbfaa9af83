/*
 * Serializable result carrying the remaining SMS count, a primitive int that reads 0 when never
 * set.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

import java.io.Serializable;

public class PrepareCreateTaskEntity implements Serializable {
    
    private int remaining_sms_count;

    public int getRemaining_sms_count() {
        return remaining_sms_count;
    }

    public void setRemaining_sms_count(int remaining_sms_count) {
        this.remaining_sms_count = remaining_sms_count;
    }
}
