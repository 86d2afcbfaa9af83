/*
 * Dagger members injector that gives LoginFragment its presenter. It holds a LoginPresenter
 * provider from construction and, in injectMembers, passes the fragment and the provider to
 * BaseFragmentMembersInjector.injectPresenter. create does the same as calling the constructor.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import com.obdedex.tsportapp.mvp.presenter.LoginPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragmentMembersInjector implements MembersInjector<com
    .obdedex
    .tsportapp
    .mvp
    .ui
    .account
    .fragment
    .LoginFragment> {
    private final Provider<LoginPresenter> presenterProvider;

    public LoginFragmentMembersInjector(Provider<LoginPresenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is accepted.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoginFragment> create(Provider<LoginPresenter> presenterProvider) {
        return new LoginFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LoginFragment instance) {
        // A null fragment fails fast with NullPointerException, so nothing is delegated.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
