/*
 * Dagger factory for the HomeContract.View2 binding. It returns whatever
 * FragmentModule5.provideView gives, after a null check.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.HomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by FragmentModule5.
 */
public final class TestModuleProvideViewFactory implements Factory<HomeContract.View2> {
    private final FragmentModule5 module;

    public TestModuleProvideViewFactory(FragmentModule5 module) {
        this.module = module;
    }

    @Override
    public HomeContract.View2 get() {
        // A null view from the module raises NullPointerException with this message instead of
        // being injected.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeContract.View2> create(FragmentModule5 module) {
        return new TestModuleProvideViewFactory(module);
    }
}
