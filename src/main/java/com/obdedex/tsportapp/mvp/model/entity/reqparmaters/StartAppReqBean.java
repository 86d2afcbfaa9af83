/*
 * Start-up request describing the app, device, screen and push client, plus a first-launch flag,
 * the previous login feature and a user id. The same body serves both the access call and the
 * push-id call.
 */
package com.obdedex.tsportapp.mvp.model.entity.reqparmaters;

/**
 * Body of common/access and common/notifyGtId.
 */
public class StartAppReqBean extends BaseReqParam {

    private String app_version;
    private String device_id;
    private String device_os;
    private String device_model;
    /**
     * A plain int with no -1 marker, so it is 0 unless a caller sets it.
     */
    private int first_launch;
    private int screen_width;
    private int screen_height;
    private String gt_client_id;
    //上次登录的标识
    private String login_feature;
    /**
     * 0 until set. login_feature and user_id are the only fields with getters, so they can be read
     * back before the call.
     */
    private long user_id;

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_os(String device_os) {
        this.device_os = device_os;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setFirst_launch(int first_launch) {
        this.first_launch = first_launch;
    }

    public void setScreen_width(int screen_width) {
        this.screen_width = screen_width;
    }

    public void setScreen_height(int screen_height) {
        this.screen_height = screen_height;
    }

    public void setGt_client_id(String gt_client_id) {
        this.gt_client_id = gt_client_id;
    }

    public String getLogin_feature() {
        return login_feature;
    }

    public void setLogin_feature(String login_feature) {
        this.login_feature = login_feature;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
