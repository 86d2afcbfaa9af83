/*
 * Response type for a task's detail. The base envelope carries the current Dispatched_tasks as
 * data, and this subclass adds that task's earlier versions next to it.
 */
package com.obdedex.tsportapp.mvp.model.entity.extends_result;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks_no_extent;
import java.util.List;

/**
 * Task detail plus its earlier versions (history_tasks, oldest first).
 */
public class TaskDetail_no_extend_exBaseResult extends BaseResult<Dispatched_tasks> {

    /**
     * This field has no setter, and nothing here gives it a value. Callers should expect null when
     * the answer has no history_tasks.
     */
    private List<Dispatched_tasks_no_extent> history_tasks;

    public List<Dispatched_tasks_no_extent> getHistory_tasks() {
        return history_tasks;
    }
}
