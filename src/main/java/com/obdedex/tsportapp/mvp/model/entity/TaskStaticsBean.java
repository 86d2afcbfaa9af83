/*
 * Immutable value: the constructor sets all three fields once, and there are no setters.
 */
package com.obdedex.tsportapp.mvp.model.entity;

/**
 * One figure of the home/statistics pager. taskType 1, 2 or 3 picks the page.
 */
public class TaskStaticsBean {

    private int taskType;

    private String taskName;

    /**
     * Stored as text; this class does no parsing or formatting.
     */
    private String staticsData;

    public TaskStaticsBean(int taskType, String taskName, String staticsData) {
        this.taskType = taskType;
        this.taskName = taskName;
        this.staticsData = staticsData;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getStaticsData() {
        return staticsData;
    }
}
