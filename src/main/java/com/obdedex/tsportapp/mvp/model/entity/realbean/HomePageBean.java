/*
 * Holds the home-page statistics: task, member and message counts, completion buckets, completion
 * rates, an average finishing time and three chart lists. Most members are plain accessors over
 * boxed fields that are null when unset. Two getters compute display text: one formats the average
 * time through the shared TimeFormatter, and the other turns a stored rate into a whole-number
 * percent string, picking the department rate for COMMENTER and the dispatched-task rate for every
 * other role. The three list fields start as empty ArrayLists, so their getters return an empty
 * list rather than null unless a setter stores null.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

import com.obdedex.tsportapp.mvp.config.UserRole;
import com.obdedex.tsportapp.mvp.model.entity.IndexTaskBean;
import com.obdedex.tsportapp.mvp.model.entity.TaskStaticsBean;
import com.obdedex.tsportapp.mvp.ui.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class HomePageBean {

    /**
     * Starts at 0L so the formatter has a value even when no average was sent, and the lowercase l
     * suffix still makes the literal a long.
     */
    private Long average_finished_dispatched_task_time = 0l;


    //市级领导和县级领导
    private List<TaskStaticsBean> topCircleDatas = new ArrayList<>();

    /**
     * Returns the stored list itself, an empty ArrayList until a setter replaces it.
     */
    public List<TaskStaticsBean> getTopCircleDatas() {
        return topCircleDatas;
    }

    public void setTopCircleDatas(List<TaskStaticsBean> topCircleDatas) {
        this.topCircleDatas = topCircleDatas;
    }

    public Long getAverage_finished_dispatched_task_time() {
        return average_finished_dispatched_task_time;
    }

    public void setAverage_finished_dispatched_task_time(Long average_finished_dispatched_task_time) {
        this.average_finished_dispatched_task_time = average_finished_dispatched_task_time;
    }

    /**
     * Delegates to the TimeFormatter singleton, passing the stored average and true, and all
     * formatting rules live in that class.
     */
    public String getAvg_finish_task_format_str() {

        return TimeFormatter.getInstance().formatDuration(average_finished_dispatched_task_time, true);

    }

    /**
     * 评论者取统计部门完成率，其余取分发任务完成率
     */
    public String getFinished_dispatched_task_rate_str(UserRole.Role role) {

        // "0%" is returned when the chosen rate is null, zero or negative, so the string is never
        // empty.
        String strRate = "0%";

        // Any role other than COMMENTER, null included, takes the else branch and uses
        // finished_dispatched_task_rate.
        if (role == UserRole.Role.COMMENTER) {
            if (finish_rate != null && finish_rate > 0) {
                // The rate is divided by 100 and printed with no decimals, which String.format
                // rounds half up: 8550 becomes 85.5 and prints "86%", while 45 becomes 0.45 and
                // prints "0%".
                strRate = String.format("%.0f", (float) (finish_rate / 100.0f)) + "%";
            }
        } else {
            // Same formula on the dispatched-task rate, with no upper clamp, so 12000 prints
            // "120%".
            if (finished_dispatched_task_rate != null && finished_dispatched_task_rate > 0) {
                strRate = String.format("%.0f", (float) (finished_dispatched_task_rate / 100.0f)) + "%";
            }
        }

        return strRate;
    }

    /* 任务总量
     * */
    private Integer mission_count;

    public void setMission_count(Integer mission_count) {
        this.mission_count = mission_count;
    }

    /**
     * This and the other count getters return the boxed field unchanged, so each is null when the
     * server left it out, and callers must check before unboxing.
     */
    public Integer getMission_count() {
        return mission_count;
    }

    /* 交办人数
     * */
    private Integer member_count;

    public void setMember_count(Integer member_count) {
        this.member_count = member_count;
    }

    public Integer getMember_count() {
        return member_count;
    }

    /* 平均完成时间(小时)
     * */
    private Integer total_finish_time;

    public void setTotal_finish_time(Integer total_finish_time) {
        this.total_finish_time = total_finish_time;
    }

    /**
     * total_finish_time is a separate field, and the formatted average string uses
     * average_finished_dispatched_task_time, not this value.
     */
    public Integer getTotal_finish_time() {
        return total_finish_time;
    }

    /* 任务总量
     * */
    private Integer total_task_amount;

    public void setTotal_task_amount(Integer total_task_amount) {
        this.total_task_amount = total_task_amount;
    }

    public Integer getTotal_task_amount() {
        return total_task_amount;
    }


    /*80%以上的部门
     * */
    private Integer finish_rate_gte80;

    public void setFinish_rate_gte80(Integer finish_rate_gte80) {
        this.finish_rate_gte80 = finish_rate_gte80;
    }

    public Integer getFinish_rate_gte80() {
        return finish_rate_gte80;
    }

    /* 我接收的任务数量
     *
     * */
    private Integer received_task_count;

    public void setReceived_task_count(Integer received_task_count) {
        this.received_task_count = received_task_count;
    }

    public Integer getReceived_task_count() {
        return received_task_count;
    }

    /* 全部任务中已完成的量是多少  finished_task_count
     *
     * */
    private Integer finished_task_count;

    public void setFinished_task_count(Integer finished_task_count) {
        this.finished_task_count = finished_task_count;
    }

    public Integer getFinished_task_count() {
        return finished_task_count;
    }


    private Integer unread_message_count;

    public void setUnread_message_count(Integer unread_message_count) {
        this.unread_message_count = unread_message_count;
    }

    public Integer getUnread_message_count() {
        return unread_message_count;
    }


    //未受领
    private Integer received_task_count_0;

    //进行中
    private Integer received_task_count_1;

    //已完成
    private Integer received_task_count_2;

    //60-80%的部门
    private Integer finish_rate_gte60lt80;

    //60%以下的部门
    private Integer finish_rate_lt60;

    //已完成任务数
    private Integer finished_dispatched_task_count_0;

    //进行中的任务数
    private Integer finished_dispatched_task_count_1;

    //正常完成的任务数
    private Integer finished_dispatched_task_count_2;

    //已完成
    private Integer dispatched_task_count_0;

    //进行中
    private Integer dispatched_task_count_1;

    //积压中
    private Integer dispatched_task_count_2;

    //总任务数
    private Integer dispatched_task_count;

    public void setFinish_rate_gte60lt80(Integer finish_rate_gte60lt80) {
        this.finish_rate_gte60lt80 = finish_rate_gte60lt80;
    }

    public Integer getFinish_rate_gte60lt80() {
        return finish_rate_gte60lt80;
    }

    public void setReceived_task_count_0(Integer received_task_count_0) {
        this.received_task_count_0 = received_task_count_0;
    }

    public Integer getReceived_task_count_0() {
        return received_task_count_0;
    }

    public void setFinish_rate_lt60(Integer finish_rate_lt60) {
        this.finish_rate_lt60 = finish_rate_lt60;
    }

    public Integer getFinish_rate_lt60() {
        return finish_rate_lt60;
    }

    public void setReceived_task_count_1(Integer received_task_count_1) {
        this.received_task_count_1 = received_task_count_1;
    }

    public Integer getReceived_task_count_1() {
        return received_task_count_1;
    }

    public void setReceived_task_count_2(Integer received_task_count_2) {
        this.received_task_count_2 = received_task_count_2;
    }

    public Integer getReceived_task_count_2() {
        return received_task_count_2;
    }

    /* 获取统计部门完成率
     */
    public Long getFinish_rate() {
        // finish_rate is the value getFinished_dispatched_task_rate_str reads for the COMMENTER
        // role, divided by 100 before printing.
        return finish_rate;
    }

    /***
     * 完成率
     *
     * @param finish_rate
     */
    public void setFinish_rate(Long finish_rate) {
        this.finish_rate = finish_rate;
    }

    //统计部门完成率
    private Long finish_rate;

    /**
     * 获取承办人数
     */
    public Integer getEngaged_member_count() {
        return engaged_member_count;
    }

    /***
     * 承办人数
     *
     * @param engaged_member_count
     */
    public void setEngaged_member_count(Integer engaged_member_count) {
        this.engaged_member_count = engaged_member_count;
    }

    private Integer engaged_member_count;

    private Integer finished_received_task_count;

    //已分发任务中已完成任务数(我分出去的任务中，已完成数量)    finished_dispatched_task_count
    private Integer finished_dispatched_task_count;

    //已接受任务中已完成任务

    /* 我承办任务的完成情况
     *
     * */
    private Long finished_received_task_rate;

    //  我分发任务的完成情况
    private Long finished_dispatched_task_rate;

    public Integer getFinished_dispatched_task_count_0() {
        return finished_dispatched_task_count_0;
    }

    public void setFinished_dispatched_task_count_0(Integer finished_dispatched_task_count_0) {
        this.finished_dispatched_task_count_0 = finished_dispatched_task_count_0;
    }

    public Integer getFinished_dispatched_task_count_1() {
        return finished_dispatched_task_count_1;
    }

    public void setFinished_dispatched_task_count_1(Integer finished_dispatched_task_count_1) {
        this.finished_dispatched_task_count_1 = finished_dispatched_task_count_1;
    }

    public Integer getFinished_dispatched_task_count_2() {
        return finished_dispatched_task_count_2;
    }

    public void setFinished_dispatched_task_count_2(Integer finished_dispatched_task_count_2) {
        this.finished_dispatched_task_count_2 = finished_dispatched_task_count_2;
    }

    public Integer getDispatched_task_count() {
        return dispatched_task_count;
    }

    public void setDispatched_task_count(Integer dispatched_task_count) {
        this.dispatched_task_count = dispatched_task_count;
    }

    public Integer getDispatched_task_count_0() {
        return dispatched_task_count_0;
    }

    public void setDispatched_task_count_0(Integer dispatched_task_count_0) {
        this.dispatched_task_count_0 = dispatched_task_count_0;
    }

    public Integer getDispatched_task_count_1() {
        return dispatched_task_count_1;
    }

    public void setDispatched_task_count_1(Integer dispatched_task_count_1) {
        this.dispatched_task_count_1 = dispatched_task_count_1;
    }

    public Integer getDispatched_task_count_2() {
        return dispatched_task_count_2;
    }

    public void setDispatched_task_count_2(Integer dispatched_task_count_2) {
        this.dispatched_task_count_2 = dispatched_task_count_2;
    }

    /**
     * 红黄绿灯
     */
    private List<IndexTaskBean> taskRingDatas = new ArrayList<>();

    /**
     * Returns the live list, which starts empty, so callers may add to it directly.
     */
    public List<IndexTaskBean> getTaskRingDatas() {

        return taskRingDatas;
    }

    public void setTaskRingDatas(List<IndexTaskBean> taskRingDatas) {
        this.taskRingDatas = taskRingDatas;
    }

    /**
     * 工作评价数量
     */
    private List<IndexTaskBean> netCommerDatas = new ArrayList<>();

    /**
     * Like getTaskRingDatas, this returns the live list, which is empty until filled or replaced.
     */
    public List<IndexTaskBean> getNetCommerDatas() {

        return netCommerDatas;
    }

    /**
     * Passing null here makes getNetCommerDatas return null instead of the initial empty list.
     */
    public void setNetCommerDatas(List<IndexTaskBean> netCommerDatas) {
        this.netCommerDatas = netCommerDatas;
    }


}
