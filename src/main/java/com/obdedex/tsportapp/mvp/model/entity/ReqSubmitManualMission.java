/*
 * Request body with a task id and two string lists, of which only urls can be read back.
 */
package com.obdedex.tsportapp.mvp.model.entity;

import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import java.util.List;

/**
 * Body of task/submitManualMission: one link per image ("" when none).
 */
public class ReqSubmitManualMission extends BaseReqParam {

    /**
     * Stays 0 if setTask_id is never called.
     */
    private long task_id;
    private List<String> image_paths;
    private List<String> urls;

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public void setImage_paths(List<String> image_paths) {
        this.image_paths = image_paths;
    }

    public List<String> getUrls() {
        return urls;
    }

    /**
     * For one link per image, this list must match image_paths in length and order.
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
