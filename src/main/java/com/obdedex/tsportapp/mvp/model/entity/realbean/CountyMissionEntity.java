/*
 * Read-only row of task feedback: a user's name, full department path and per-user mission count.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

/**
 * One user row of a task's feedback (finished or unfinished users).
 */
public class CountyMissionEntity {

    private long mission_id;
    private String real_name;
    private String full_department_name;
    /**
     * This count is boxed, so a missing count stays null. Unboxing it into an int would throw.
     */
    private Integer mission_count;

    public long getMission_id() {
        return mission_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getFull_department_name() {
        return full_department_name;
    }

    public Integer getMission_count() {
        return mission_count;
    }
}
