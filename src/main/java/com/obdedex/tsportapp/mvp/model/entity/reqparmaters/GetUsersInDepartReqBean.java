/*
 * Request for one page of users in a department, filtered by department type and role.
 */
package com.obdedex.tsportapp.mvp.model.entity.reqparmaters;

/**
 * Body of common/getDepartmentUsers.
 */
public class GetUsersInDepartReqBean extends BaseReqParam {

    /**
     * These fields are primitives without a -1 marker. department_id, department_type, page_index
     * and role all hold 0 until set, so each always has a value to send.
     */
    private long department_id;
    private int department_type;
    private int page_index;
    private int role;

    public long getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(long department_id) {
        this.department_id = department_id;
    }

    public void setDepartment_type(int department_type) {
        this.department_type = department_type;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
