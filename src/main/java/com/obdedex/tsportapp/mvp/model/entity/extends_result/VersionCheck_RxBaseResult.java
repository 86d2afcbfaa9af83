/*
 * Answer to a version check: the plain BaseResult envelope plus an update link and its change
 * notes. The raw superclass makes getData() return Object.
 */
package com.obdedex.tsportapp.mvp.model.entity.extends_result;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;

/**
 * Version check: an empty lastest_app_url (sic) means up to date.
 */
public class VersionCheck_RxBaseResult extends BaseResult {

    /**
     * A non-empty value means an update exists. Show it together with getModification().
     */
    private String lastest_app_url;
    //更新内容
    private String modification;

    public String getLastest_app_url() {
        return lastest_app_url;
    }

    public String getModification() {
        return modification;
    }
}
