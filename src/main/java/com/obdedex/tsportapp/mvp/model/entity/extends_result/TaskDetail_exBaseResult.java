package com.obdedex.tsportapp.mvp.model.entity.extends_result;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;

/**
 * Task detail as read by the test console.
 */
public class TaskDetail_exBaseResult extends BaseResult<Dispatched_tasks> {

}
