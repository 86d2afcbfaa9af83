/*
 * Interface with two inject overloads, one for NotificationAddFragment and one for
 * NotificationListFragment; the argument type picks the overload.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.account.fragment.NotificationAddFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.NotificationListFragment;

public interface NotificationAddComponent {
    void inject(NotificationAddFragment fragment);
    void inject(NotificationListFragment notificationListFragment);
}
