/*
 * Wraps DispatchTaskComponentModule.provideView as a Factory so a component can supply the
 * module's stored PrepareTaskContract.View2.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.PrepareTaskContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by DispatchTaskComponentModule.
 */
public final class DispatchTaskDaoProvider implements Factory<PrepareTaskContract.View2> {
    private final DispatchTaskComponentModule module;

    public DispatchTaskDaoProvider(DispatchTaskComponentModule module) {
        this.module = module;
    }

    /**
     * Every call goes to the module with no caching; the module returns one final field, so
     * repeated calls yield the same object, and null throws NullPointerException.
     */
    @Override
    public PrepareTaskContract.View2 get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PrepareTaskContract.View2> provideDao(DispatchTaskComponentModule module) {
        return new DispatchTaskDaoProvider(module);
    }
}
