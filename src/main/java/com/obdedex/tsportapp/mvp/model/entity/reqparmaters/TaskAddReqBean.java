/*
 * One request shape for creating a task, updating one and creating a child task. task_id and
 * parent_id start at -1, so they are left out unless a caller sets them. The other content,
 * scheduling, scoring, count, flag, file and user fields are boxed or reference types, so anything
 * not set stays null and is left out too.
 */
package com.obdedex.tsportapp.mvp.model.entity.reqparmaters;

import java.util.List;

/**
 * Body of task/createTask, task/updateTask and task/createChildTask. Unset (null or -1)
 * fields are not sent.
 */
public class TaskAddReqBean extends BaseReqParam {

    /**
     * -1 means no task. For example, a new task keeps -1 and sends no task_id, while updating task
     * 42 calls setTask_id(42) and sends task_id=42. There is no getter, so the value cannot be
     * read back from the bean.
     */
    private long task_id = -1;
    /**
     * parent_id has a getter, so callers can test getParent_id() != -1 to see whether the bean
     * describes a child task.
     */
    private long parent_id = -1;
    private String title;
    private String description;
    private String url;
    /**
     * Kept as strings. Nothing here checks their format or that start_time comes before end_time.
     */
    private String start_time;
    private String end_time;
    /**
     * null means not set and is left out, so 0 is a real value that gets sent. For example,
     * setScore(0) sends score=0.
     */
    private Integer type;
    private Integer star_flag;
    private Integer score;
    private Integer department_amount;
    private Integer total_member_amount;
    //秒; -1 自定义起止时间
    private long time_option_value = -1;
    /**
     * Three independent channel flags, each null and therefore left out until set.
     */
    private Integer message_flag;
    private Integer sms_flag;
    private Integer call_flag;
    /**
     * Attachment paths. A null list is left out.
     */
    private List<String> file_paths;
    /**
     * user_ids and child_user_ids are separate lists, and each is null until set. Both have
     * getters, so callers can inspect them before sending.
     */
    private List<Long> user_ids;
    private List<Long> child_user_ids;

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStar_flag() {
        return star_flag;
    }

    public void setStar_flag(Integer star_flag) {
        this.star_flag = star_flag;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getDepartment_amount() {
        return department_amount;
    }

    public void setDepartment_amount(Integer department_amount) {
        this.department_amount = department_amount;
    }

    public Integer getTotal_member_amount() {
        return total_member_amount;
    }

    public void setTotal_member_amount(Integer total_member_amount) {
        this.total_member_amount = total_member_amount;
    }

    public void setTime_option_value(long time_option_value) {
        this.time_option_value = time_option_value;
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

    public void setFile_paths(List<String> file_paths) {
        this.file_paths = file_paths;
    }

    public List<Long> getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(List<Long> user_ids) {
        this.user_ids = user_ids;
    }

    public List<Long> getChild_user_ids() {
        return child_user_ids;
    }

    public void setChild_user_ids(List<Long> child_user_ids) {
        this.child_user_ids = child_user_ids;
    }
}
