/*
 * Wraps FragmentModule3.provideView as a Factory so a component can supply the module's stored
 * VersionCheckContract.View2.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.VersionCheckContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by FragmentModule3.
 */
public final class FragmentModule3ViewFactory implements Factory<VersionCheckContract.View2> {
    private final FragmentModule3 module;

    public FragmentModule3ViewFactory(FragmentModule3 module) {
        this.module = module;
    }

    /**
     * No caching: the module is asked each time and returns its final field; a null view fails
     * with NullPointerException.
     */
    @Override
    public VersionCheckContract.View2 get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VersionCheckContract.View2> create(FragmentModule3 module) {
        return new FragmentModule3ViewFactory(module);
    }
}
