/*
 * Dagger members injector for NotificationAddFragment. It holds a NoticePresenter provider from
 * the constructor or from create. injectMembers gives that provider and the fragment to
 * BaseFragmentMembersInjector.injectPresenter, which performs the actual presenter injection.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import com.obdedex.tsportapp.mvp.presenter.NoticePresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationAddFragmentMembersInjector implements MembersInjector<com
    .obdedex
    .tsportapp
    .mvp
    .ui
    .account
    .fragment
    .NotificationAddFragment> {
    private final Provider<NoticePresenter> presenterProvider;

    public NotificationAddFragmentMembersInjector(Provider<NoticePresenter> presenterProvider) {
        // This guard runs only when assertions are enabled; without them a null provider is kept
        // unchecked.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NotificationAddFragment> create(Provider<NoticePresenter>
                                                                          presenterProvider) {
        return new NotificationAddFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NotificationAddFragment instance) {
        // The null fragment is refused before delegation, with an explicit NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
