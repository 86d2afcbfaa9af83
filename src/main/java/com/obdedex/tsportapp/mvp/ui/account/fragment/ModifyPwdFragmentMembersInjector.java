/*
 * Dagger members injector for ModifyPwdFragment. It keeps an AccountPresenter provider given at
 * construction or through create. injectMembers passes that provider, with the fragment, to
 * BaseFragmentMembersInjector.injectPresenter, after refusing a null fragment.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import com.obdedex.tsportapp.mvp.presenter.AccountPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPwdFragmentMembersInjector implements MembersInjector<com
    .obdedex
    .tsportapp
    .mvp
    .ui
    .account
    .fragment
    .ModifyPwdFragment> {
    private final Provider<AccountPresenter> presenterProvider;

    public ModifyPwdFragmentMembersInjector(Provider<AccountPresenter> presenterProvider) {
        // The null check exists only when assertions are enabled, so in a normal run a null
        // provider is stored as given.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ModifyPwdFragment> create(Provider<AccountPresenter>
                                                                    presenterProvider) {
        return new ModifyPwdFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ModifyPwdFragment instance) {
        // Rejecting null here keeps the shared base injector from receiving a missing fragment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
