/*
 * Login response extending BaseResult<User> that adds a first-login flag, defaulting to 0, and a
 * behaviour-recognition login result kept as a String.
 */
package com.obdedex.tsportapp.mvp.model.entity.extends_result;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;

public class BaseResult_exUser extends BaseResult<User> {


    //第一次登录（1 ：是  0 ： 否）
    public Integer first_login=0;


    //行为识别登录 是否成功 0  1
    public String login_feature;

    /**
     * The field starts at 0 but is a boxed Integer, so this returns null if setFirst_login(null)
     * was called.
     */
    public Integer getFirst_login() {
        return first_login;
    }

    public void setFirst_login(Integer first_login) {
        this.first_login = first_login;
    }

    public String getLogin_feature() {
        return login_feature;
    }

    public void setLogin_feature(String login_feature) {
        this.login_feature = login_feature;
    }
}
