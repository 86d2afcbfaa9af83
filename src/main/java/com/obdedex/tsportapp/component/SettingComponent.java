/*
 * Interface with two inject overloads, for SettingFragment and SettingGestureFragment; the
 * argument type picks the overload.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.account.fragment.SettingFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.SettingGestureFragment;

public interface SettingComponent {
    void inject(SettingFragment settingFragment);
    void inject(SettingGestureFragment settingGestureFragment);
}
