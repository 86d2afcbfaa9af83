/*
 * Interface with one method that receives a NotificationDetailFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.account.fragment.NotificationDetailFragment;

public interface OpinionComponent {
    void inject(NotificationDetailFragment opinionFragment);
}
