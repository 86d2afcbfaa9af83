/*
 * Bus event carrying a tag and a task id.
 */
package com.obdedex.tsportapp.mvp.model.entity.rxbus_bean;

/**
 * Asks the home page to remind the users of a task.
 */
public class TaskRemindBean {

    /**
     * tag is stored but has no getter here, so receivers read only the task id.
     */
    private String tag;

    private long taskId;

    public TaskRemindBean(String tag, long taskId) {
        this.tag = tag;
        this.taskId = taskId;
    }

    public long getTaskId() {
        return taskId;
    }
}
