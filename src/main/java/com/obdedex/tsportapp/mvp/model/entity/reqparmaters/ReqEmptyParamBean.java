package com.obdedex.tsportapp.mvp.model.entity.reqparmaters;

/**
 * Empty body.
 */
public class ReqEmptyParamBean extends BaseReqParam {

}
