/*
 * Extends BaseResult with a list of CountyMissionEntity as its payload. It adds two counts that
 * have getters but no setters.
 */
package com.obdedex.tsportapp.mvp.model.entity.extends_result;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.CountyMissionEntity;
import java.util.List;

/**
 * Finished users of a task plus the total and unfinished counts.
 */
public class BaseResult_exFinish extends BaseResult<List<CountyMissionEntity>> {

    /**
     * Boxed, so either count is null when absent rather than 0.
     */
    private Integer total_count;
    private Integer unfinished_user_count;

    public Integer getTotal_count() {
        return total_count;
    }

    public Integer getUnfinished_user_count() {
        return unfinished_user_count;
    }
}
