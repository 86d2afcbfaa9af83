/*
 * Dagger factory for the CountyMissionContract.View2 binding. It returns the instance held by
 * TaskFragmentModule, the same one on every get().
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.CountyMissionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by TaskFragmentModule.
 */
public final class TaskFragmentModuleViewFactory implements Factory<CountyMissionContract.View2> {
    private final TaskFragmentModule module;

    public TaskFragmentModuleViewFactory(TaskFragmentModule module) {
        this.module = module;
    }

    @Override
    public CountyMissionContract.View2 get() {
        // A null view passed to the module shows up here as a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CountyMissionContract.View2> create(TaskFragmentModule module) {
        return new TaskFragmentModuleViewFactory(module);
    }
}
