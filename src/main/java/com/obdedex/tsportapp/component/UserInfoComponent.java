/*
 * Interface with two inject overloads, for UserInfoFragment and UserInfoModifyFragment;
 * DaggerUserInfoComponent implements both.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.account.fragment.UserInfoFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.UserInfoModifyFragment;

public interface UserInfoComponent {
    void inject(UserInfoFragment userInfoFragment);
    void inject(UserInfoModifyFragment userInfoFragment);
}
