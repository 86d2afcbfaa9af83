/*
 * Progress row for one department: its id and name, its total amount and how many have finished.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

/**
 * Per-department progress of a task.
 */
public class MissionSummaryEntity {

    private long department_id;
    private String name;
    /**
     * Both counts are boxed and may be null. For example, 3 finished of 4 gives 75% only after
     * both are checked for null and the total is checked to be non-zero.
     */
    private Integer department_amount;
    private Integer finished_amount;

    public long getDepartment_id() {
        return department_id;
    }

    public String getName() {
        return name;
    }

    public Integer getDepartment_amount() {
        return department_amount;
    }

    public void setDepartment_amount(Integer department_amount) {
        this.department_amount = department_amount;
    }

    public Integer getFinished_amount() {
        return finished_amount;
    }
}
