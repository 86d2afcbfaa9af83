/*
 * Exposes OpinionDetailModule.provideView as a Factory so a component can supply the module's
 * IdleView.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.IdleContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by OpinionDetailModule.
 */
public final class AccountModuleProvideIdleViewFactory implements Factory<IdleContract.IdleView> {
    private final OpinionDetailModule module;

    public AccountModuleProvideIdleViewFactory(OpinionDetailModule module) {
        this.module = module;
    }

    /**
     * Delegates on every call without caching; a null view throws NullPointerException rather than
     * being injected.
     */
    @Override
    public IdleContract.IdleView get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point with the same effect as the public constructor.
     */
    public static Factory<IdleContract.IdleView> create(OpinionDetailModule module) {
        return new AccountModuleProvideIdleViewFactory(module);
    }
}
