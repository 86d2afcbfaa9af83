/*
 * Supplies MissionContract.View2 by returning the view MissionModule was built with, read on each
 * get().
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.MissionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by MissionModule.
 */
public final class MissionModuleViewFactory implements Factory<MissionContract.View2> {
    private final MissionModule module;

    public MissionModuleViewFactory(MissionModule module) {
        this.module = module;
    }

    @Override
    public MissionContract.View2 get() {
        // A null view held by the module throws NullPointerException here.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds a new factory around the module and does nothing else.
     */
    public static Factory<MissionContract.View2> create(MissionModule module) {
        return new MissionModuleViewFactory(module);
    }
}
