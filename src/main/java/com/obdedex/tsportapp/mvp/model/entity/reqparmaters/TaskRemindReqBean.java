/*
 * Reminder request naming a task and the channels to use for the reminder.
 */
package com.obdedex.tsportapp.mvp.model.entity.reqparmaters;

/**
 * Body of task/remind.
 */
public class TaskRemindReqBean extends BaseReqParam {

    private long task_id;
    /**
     * The channel flags are boxed and null until set, so each can be left out on its own, as in
     * TaskAddReqBean.
     */
    private Integer message_flag;
    private Integer sms_flag;
    private Integer call_flag;

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public void setMessage_flag(Integer message_flag) {
        this.message_flag = message_flag;
    }

    public void setSms_flag(Integer sms_flag) {
        this.sms_flag = sms_flag;
    }

    public void setCall_flag(Integer call_flag) {
        this.call_flag = call_flag;
    }
}
