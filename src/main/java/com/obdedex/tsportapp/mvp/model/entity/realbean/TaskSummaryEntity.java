package com.obdedex.tsportapp.mvp.model.entity.realbean;

/**
 * Answer of task/getSummary; no field is read.
 */
public class TaskSummaryEntity {

}
