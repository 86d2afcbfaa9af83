/*
 * Dagger members injector for NotificationDetailFragment. It stores a TrafficPresenter provider
 * from the constructor or from create. On injectMembers it checks the fragment for null, then lets
 * BaseFragmentMembersInjector.injectPresenter place the presenter using that provider.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import com.obdedex.tsportapp.mvp.presenter.TrafficPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDetailFragmentMembersInjector implements MembersInjector<com
    .obdedex
    .tsportapp
    .mvp
    .ui
    .account
    .fragment
    .NotificationDetailFragment> {
    private final Provider<TrafficPresenter> presenterProvider;

    public NotificationDetailFragmentMembersInjector(Provider<TrafficPresenter> presenterProvider) {
        // Enforced only with assertions enabled; otherwise null is stored as given.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NotificationDetailFragment> create(Provider<TrafficPresenter>
                                                                             presenterProvider) {
        return new NotificationDetailFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NotificationDetailFragment instance) {
        // A null fragment stops here with NullPointerException instead of reaching the base
        // injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
