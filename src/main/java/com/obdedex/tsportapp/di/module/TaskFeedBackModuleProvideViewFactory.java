/*
 * Dagger factory for the MissionSummaryContract.View2 binding. It always returns the one view held
 * by TaskFeedBackModule and never builds a new one.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.MissionSummaryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by TaskFeedBackModule.
 */
public final class TaskFeedBackModuleProvideViewFactory implements Factory<MissionSummaryContract.View2> {
    private final TaskFeedBackModule module;

    public TaskFeedBackModuleProvideViewFactory(TaskFeedBackModule module) {
        this.module = module;
    }

    @Override
    public MissionSummaryContract.View2 get() {
        // A module constructed with a null view fails only when this is first called, as
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MissionSummaryContract.View2> create(TaskFeedBackModule module) {
        return new TaskFeedBackModuleProvideViewFactory(module);
    }
}
