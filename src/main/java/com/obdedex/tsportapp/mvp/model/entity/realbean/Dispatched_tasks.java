/*
 * Serializable task record that holds identity, timestamps, creator, title, type, files and time
 * range, plus many progress counters and permission flags. Most count getters turn a null field
 * into 0 so callers can unbox them into int directly. The dispatched department and member counts,
 * parent_id, time_status, type and enabled are returned raw and may be null. Description and end
 * time come back as an empty string instead of null, and the can_* flags start at 0.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the referenced User, Department and list contents, so those
 * objects must be Serializable as well or writing throws NotSerializableException.
 */
public class Dispatched_tasks implements Serializable {
    /**
     * id is a primitive long, so a task with no id reads as 0.
     */
    private long id;
    private Integer enabled;
    private String create_time;
    private String update_time;
    private User create_user;

    public User getCreate_user() {
        return create_user;
    }

    public void setCreate_user(User create_user) {
        this.create_user = create_user;
    }

    private Department create_department;

    private Integer department_amount;

    public Integer getDepartment_amount() {
        // This null-to-zero rule repeats across most count getters: if department_amount was never
        // set, this returns 0 and not null, so unboxing into an int cannot throw.
        return department_amount == null ? 0 : department_amount;
    }

    public void setDepartment_amount(Integer department_amount) {
        this.department_amount = department_amount;
    }

    /**
     * my_mission_count is declared further down, which Java allows, and a missing value reads as 0
     * here.
     */
    public Integer getMy_mission_count() {
        return my_mission_count == null ? 0 : my_mission_count;
    }

    public void setMy_mission_count(Integer my_mission_count) {
        this.my_mission_count = my_mission_count;
    }

    //已完成总任务数
    private Integer finished_amount;

    //已完成总部门数
    private Integer finished_department_count;

    //已完成总人数
    private Integer finished_member_count;

    public Integer getFinished_member_count() {
        return finished_member_count == null ? 0 : finished_member_count;
    }

    public void setFinished_member_count(Integer finished_member_count) {
        this.finished_member_count = finished_member_count;
    }

    /**
     * dispatched_flag is declared just below this getter, and a null value reads as 0.
     */
    public Integer getDispatched_flag() {
        return dispatched_flag == null ? 0 : dispatched_flag;
    }

    public void setDispatched_flag(Integer dispatched_flag) {
        this.dispatched_flag = dispatched_flag;
    }

    private Integer dispatched_flag;

    public Integer getFinished_amount() {
        return finished_amount == null ? 0 : finished_amount;
    }

    public void setFinished_amount(Integer finished_amount) {
        this.finished_amount = finished_amount;
    }

    public Integer getFinished_department_count() {
        return finished_department_count == null ? 0 : finished_department_count;
    }

    public void setFinished_department_count(Integer finished_department_count) {
        this.finished_department_count = finished_department_count;
    }

    //部门任务总数
    private Integer total_department_amount;

    public Integer getTotal_department_amount() {
        return total_department_amount == null ? 0 : total_department_amount;
    }

    public void setTotal_department_amount(Integer total_department_amount) {
        this.total_department_amount = total_department_amount;
    }

    //人员总数
    private Integer total_member_amount;


    //时间进度状态（0：even 1：ahead 2：behind）
    private Integer time_status;

    //任务评分 （仅二级任务有）
    private Integer score;

    //上级任务 id
    private Integer parent_id;

    /**
     * This returns the stored list itself, so it is null when unset and any change the caller
     * makes shows up in this object.
     */
    public List<Long> getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(List<Long> user_ids) {
        this.user_ids = user_ids;
    }

    /**
     * Same as getUser_ids: returns the stored list or null, with no defaulting.
     */
    public List<Long> getChild_user_ids() {
        return child_user_ids;
    }

    public void setChild_user_ids(List<Long> child_user_ids) {
        this.child_user_ids = child_user_ids;
    }

    //多人负责id 集合
    private List<Long> user_ids;

    //负责人所的下级领导的 id 集合
    private List<Long> child_user_ids;


    /* 我的任务数量
    *
    * */
    private Integer my_mission_count;

    /* 已经分发任务数量
     *
     * */
    private Integer dispatched_count;

    /**
     * 已分发部门任务数量
     */
    private Integer dispatched_department_count;

    /**
     * 已接受人员任务数量
     */
    private Integer dispatched_member_count;

    /**
     * Unlike getDispatched_count, this and getDispatched_member_count return the raw Integer, so a
     * missing value is null and unboxing it into int throws NullPointerException.
     */
    public Integer getDispatched_department_count() {
        return dispatched_department_count;
    }

    public void setDispatched_department_count(Integer dispatched_department_count) {
        this.dispatched_department_count = dispatched_department_count;
    }

    public Integer getDispatched_member_count() {
        return dispatched_member_count;
    }

    public void setDispatched_member_count(Integer dispatched_member_count) {
        this.dispatched_member_count = dispatched_member_count;
    }

    public Integer getDispatched_count() {
        return dispatched_count == null ? 0 : dispatched_count;
    }

    public void setDispatched_count(Integer dispatched_count) {
        this.dispatched_count = dispatched_count;
    }

    /**
     * parent_id is not defaulted, so a task with no parent reads as null.
     */
    public Integer getParent_id() {
        return parent_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public Integer getTotal_member_amount() {
        return total_member_amount == null ? 0 : total_member_amount;
    }

    public void setTotal_member_amount(Integer total_member_amount) {
        this.total_member_amount = total_member_amount;
    }

    /**
     * time_status may be null, and only the values 0, 1 and 2 are described in its field comment.
     */
    public Integer getTime_status() {
        return time_status;
    }

    public void setTime_status(Integer time_status) {
        this.time_status = time_status;
    }

    private String title;

    private Integer type;

    private String url;

    /**
     * Attached file entries come as a list of Strings that stays null when the task has none set.
     */
    private List<String> files;

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    private String description;

    private String start_time;

    private String end_time;

    /**
     * star_flag is a primitive int, so an unset value reads as 0.
     */
    private int star_flag;

    /**
     * A missing score reads as 0, the same as a real score of 0, and by its field comment only
     * second-level tasks carry one.
     */
    public Integer getScore() {
        return score == null ? 0 : score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public int getStar_flag() {
        return star_flag;
    }

    public void setStar_flag(int star_flag) {
        this.star_flag = star_flag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * enabled is returned raw and may be null.
     */
    public Integer getEnabled() {
        return enabled;
    }

    public void setEnabled(Integer enabled) {
        this.enabled = enabled;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }


    public Department getCreate_department() {
        return create_department;
    }

    public void setCreate_department(Department create_department) {
        this.create_department = create_department;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        // A null description comes back as an empty string, so it can be shown as text without a
        // null check.
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStart_time() {
        // start_time is returned as stored and may be null, unlike getEnd_time, which turns null
        // into an empty string.
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time == null ? "" : end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }


    /**
     * 防止空指针
     */
    private Integer can_gb_flag = 0;

    /**
     * can_gb_flag starts at 0 when the object is built, so this getter only returns null if null
     * is later passed to the setter.
     */
    public Integer getCan_gb_flag() {
        return can_gb_flag;
    }

    public void setCan_gb_flag(Integer can_gb_flag) {
        this.can_gb_flag = can_gb_flag;
    }

    /**
     * The can_zj, can_ckfk, can_pf, can_jxpf and can_cl getters return their stored Integer, and
     * each field starts at 0, so they are non-null unless a setter writes null.
     */
    public Integer getCan_zj_flag() {
        return can_zj_flag;
    }

    public void setCan_zj_flag(Integer can_zj_flag) {
        this.can_zj_flag = can_zj_flag;
    }

    public Integer getCan_ckfk_flag() {
        return can_ckfk_flag;
    }

    public void setCan_ckfk_flag(Integer can_ckfk_flag) {
        this.can_ckfk_flag = can_ckfk_flag;
    }

    public Integer getCan_pf_flag() {
        return can_pf_flag;
    }

    public void setCan_pf_flag(Integer can_pf_flag) {
        this.can_pf_flag = can_pf_flag;
    }

    public Integer getCan_jxpf_flag() {
        return can_jxpf_flag;
    }

    public void setCan_jxpf_flag(Integer can_jxpf_flag) {
        this.can_jxpf_flag = can_jxpf_flag;
    }

    public Integer getCan_cl_flag() {
        return can_cl_flag;
    }

    public void setCan_cl_flag(Integer can_cl_flag) {
        this.can_cl_flag = can_cl_flag;
    }

    /**
     * 防止空指针
     */

    private Integer can_zj_flag = 0;

    /**
     * Like can_zj_flag above, can_ckfk_flag and the flags after it start at 0.
     */
    private Integer can_ckfk_flag = 0;

    private Integer can_pf_flag = 0;

    private Integer can_jxpf_flag = 0;

    private Integer can_cl_flag = 0;

}
