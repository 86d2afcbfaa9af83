/*
 * Supplies PrepareContract.View2 by asking FragmentModule for the view it was constructed with, on
 * every get() call.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.PrepareContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by FragmentModule.
 */
public final class FragmentModuleViewFactory implements Factory<PrepareContract.View2> {
    private final FragmentModule module;

    public FragmentModuleViewFactory(FragmentModule module) {
        this.module = module;
    }

    @Override
    public PrepareContract.View2 get() {
        // A module built with a null view makes this throw NullPointerException instead of
        // injecting null.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PrepareContract.View2> create(FragmentModule module) {
        return new FragmentModuleViewFactory(module);
    }
}
