/*
 * Login request: the app and device description, screen size, credentials and push client id, all
 * sent together as one form.
 */
package com.obdedex.tsportapp.mvp.model.entity.reqparmaters;

/**
 * Body of login/goLogin; password is already encrypted by the caller.
 */
public class LoginReqBean extends BaseReqParam {

    /**
     * The device fields and screen size are write-only: they have setters but no getters. The ints
     * stay 0 until set, and the strings stay null.
     */
    private String app_version;
    private String device_id;
    private String device_os;
    private String device_model;
    private int screen_width;
    private int screen_height;
    /**
     * login_name is the only field here with a getter, so it can be read back from the bean after
     * it is filled.
     */
    private String login_name;
    /**
     * Write-only: once set, the value cannot be read back through this bean.
     */
    private String password;
    //个推 clientid
    private String gt_client_id;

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

    public void setScreen_width(int screen_width) {
        this.screen_width = screen_width;
    }

    public void setScreen_height(int screen_height) {
        this.screen_height = screen_height;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGt_client_id(String gt_client_id) {
        this.gt_client_id = gt_client_id;
    }
}
