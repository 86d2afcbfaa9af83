package com.obdedex.tsportapp.mvp.model.entity.realbean;

/**
 * Answer of task/prepareCreateTask as read by the test console; no field is read.
 */
public class TaskAddConfigBean {

}
