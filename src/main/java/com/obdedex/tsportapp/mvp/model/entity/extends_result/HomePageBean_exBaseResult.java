/*
 * Extends BaseResult with HomePageBean as its payload and adds a User that has a getter but no
 * setter.
 */
package com.obdedex.tsportapp.mvp.model.entity.extends_result;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.HomePageBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;

/**
 * Home statistics plus the current user (for the score).
 */
public class HomePageBean_exBaseResult extends BaseResult<HomePageBean> {

    private User user;

    public User getUser() {
        return user;
    }
}
