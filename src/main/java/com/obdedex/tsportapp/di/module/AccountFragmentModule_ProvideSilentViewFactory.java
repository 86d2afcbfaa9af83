/*
 * Wraps AccountFragmentModule.provideView as a Factory so a component can hand out the module's
 * stored view.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.SilentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by AccountFragmentModule.
 */
public final class AccountFragmentModule_ProvideSilentViewFactory implements Factory<SilentContract.SilentView> {
    private final AccountFragmentModule module;

    public AccountFragmentModule_ProvideSilentViewFactory(AccountFragmentModule module) {
        this.module = module;
    }

    /**
     * Returns the object the module was built with on every call; a null view throws
     * NullPointerException instead of being injected.
     */
    @Override
    public SilentContract.SilentView get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SilentContract.SilentView> create(AccountFragmentModule module) {
        return new AccountFragmentModule_ProvideSilentViewFactory(module);
    }
}
