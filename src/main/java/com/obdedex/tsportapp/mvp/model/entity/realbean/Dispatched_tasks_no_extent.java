/*
 * Mutable snapshot of a task's content as it stood in an earlier version: text, link, time window,
 * type, counts, score and attached files. It has no id field, so a history entry can be shown but
 * cannot name the task it came from. Every field has a setter as well as a getter, so entries can
 * be built locally as well as read from an answer.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

import java.util.List;

/**
 * Earlier version of a task (element of history_tasks in task/info).
 */
public class Dispatched_tasks_no_extent {

    private String title;
    private String description;
    private String url;
    /**
     * start_time and end_time are kept as the server's strings. Nothing here parses them or checks
     * that start comes before end.
     */
    private String start_time;
    private String end_time;
    /**
     * type, the counts and score are boxed. A field missing from the answer stays null instead of
     * turning into 0, so check for null before unboxing.
     */
    private Integer type;
    /**
     * department_amount and total_member_amount share their names with TaskAddReqBean fields.
     */
    private Integer department_amount;
    private Integer total_member_amount;
    private Integer score;
    /**
     * File paths as sent. The list is null until set or filled.
     */
    private List<String> files;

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

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }
}
