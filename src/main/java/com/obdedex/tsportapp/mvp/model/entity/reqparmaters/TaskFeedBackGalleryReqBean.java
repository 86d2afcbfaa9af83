/*
 * Request for a slice of a task's mission images starting from an item id. The slice is filtered
 * by department and enabled state and sized by a page count, and the direction chooses which way
 * to move.
 */
package com.obdedex.tsportapp.mvp.model.entity.reqparmaters;

/**
 * Body of common/getTaskMissionsBySlide. direction is a String ("0", "-1", "1") so that "-1"
 * is sent.
 */
public class TaskFeedBackGalleryReqBean extends BaseReqParam {

    /**
     * The ids and enabled are primitives with no -1 marker, so they hold 0 until set.
     */
    private long task_id;
    private long department_id;
    private int enabled;
    private long start_id;
    /**
     * page_count is a String as well, for example setPage_count("10"). Like direction, it stays
     * null until set, unlike the numeric fields.
     */
    private String page_count;
    private String direction;

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public long getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(long department_id) {
        this.department_id = department_id;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setStart_id(long start_id) {
        this.start_id = start_id;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
