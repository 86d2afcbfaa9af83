/*
 * Query for one page of the task list. Each int filter starts at -1, so only the filters a caller
 * sets are sent, alongside a page index, a list of time states and a keyword.
 */
package com.obdedex.tsportapp.mvp.model.entity.reqparmaters;

import java.util.List;

/**
 * Filters of task/getList. -1 (unset) filters are not sent.
 */
public class ReqTaskParamBean extends BaseReqParam {

    /**
     * -1 marks the filter as unset, so -1 itself can never be sent as a real filter value. For
     * example, setType(2) sends type=2, while leaving type alone keeps -1 and sends nothing.
     */
    private int type = -1;
    private int finish_status = -1;
    private int flag = -1;
    /**
     * Unlike the filters, this starts at 0 rather than -1, so the -1 rule never drops it.
     */
    private int page_index;
    private int enabled = -1;
    /**
     * A list filter with no -1 marker: null means unset.
     */
    private List<Integer> time_status;
    private int order_type = -1;
    private int mission_status = -1;
    /**
     * keyword is null until set.
     */
    private String keyword;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFinish_status(int finish_status) {
        this.finish_status = finish_status;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public List<Integer> getTime_status() {
        return time_status;
    }

    public void setTime_status(List<Integer> time_status) {
        this.time_status = time_status;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setMission_status(int mission_status) {
        this.mission_status = mission_status;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
