/*
 * Dagger members injector for GestureFragment. The constructor, or the static create factory,
 * stores a TaskListPresenter provider. injectMembers then hands that provider, together with the
 * fragment, to BaseFragmentMembersInjector.injectPresenter. The provider itself is stored, not a
 * presenter taken from it.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import com.obdedex.tsportapp.mvp.presenter.TaskListPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GestureFragmentMembersInjector implements MembersInjector<com
    .obdedex
    .tsportapp
    .mvp
    .ui
    .account
    .fragment
    .GestureFragment> {
    private final Provider<TaskListPresenter> presenterProvider;

    public GestureFragmentMembersInjector(Provider<TaskListPresenter> presenterProvider) {
        // This assert only fires when the JVM runs with assertions enabled; otherwise a null
        // provider is stored without any check.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GestureFragment> create(Provider<TaskListPresenter>
                                                                 presenterProvider) {
        return new GestureFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GestureFragment instance) {
        // A null fragment is rejected here, before the provider is handed on.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
