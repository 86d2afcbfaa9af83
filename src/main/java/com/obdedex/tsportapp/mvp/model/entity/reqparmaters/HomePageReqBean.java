package com.obdedex.tsportapp.mvp.model.entity.reqparmaters;

/**
 * Body of home/index (no fields).
 */
public class HomePageReqBean extends BaseReqParam {

}
