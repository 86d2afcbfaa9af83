/*
 * Version-check request carrying the device OS and app version.
 */
package com.obdedex.tsportapp.mvp.model.entity.reqparmaters;

/**
 * Body of common/checkAppUpdate.
 */
public class VersionCheckReqBean extends BaseReqParam {

    /**
     * Both fields are write-only and null until set.
     */
    private String device_os;
    private String app_version;

    public void setDevice_os(String device_os) {
        this.device_os = device_os;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }
}
