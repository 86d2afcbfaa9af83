/*
 * Application class that sets up multidex and crash reporting. It exposes itself through the
 * static instance field as the holder of per-session state: current user id and role, a file
 * server url, and the time the last activity stopped. GlobalConfiguration writes that stop time
 * and reads it for the gesture-lock check.
 */
package com.obdedex.tsportapp.app;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.tencent.bugly.crashreport.CrashReport;
import com.obdedex.tsportapp.mvp.config.UserRole;
import com.dravator.xinhuasdk.base.HBaseApplication;

public class WEApplication extends HBaseApplication {
    public static WEApplication instance;
    private long userId = 0;
    private UserRole.Role userRole = UserRole.Role.COMMENTER;
    private String fileUrl="http://files.example/";
    private long lastStopTime=0;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);

        super.onCreate();
        // instance stays null until super.onCreate has returned, so code that runs during that
        // call cannot use it.
        instance = this;

    }



    public long getCurrentUserId() {
        return userId;
    }

    public void setUserId(long uid) {
        this.userId = uid;
    }

    public UserRole.Role getUserRole() {
        return userRole;
    }

    public void setUserRole(UserRole.Role userRole) {
        this.userRole = userRole;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getLastStopTime() {
        return lastStopTime;
    }

    public void setLastStopTime(long lastStopTime) {
        this.lastStopTime = lastStopTime;
    }
}
