/*
 * Dagger factory for the TaskStaticsContract.View2 binding. It returns the view held by
 * TaskStaticsModule, the same instance on every get().
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.TaskStaticsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by TaskStaticsModule.
 */
public final class TaskStaticsModuleProvideViewFactory implements Factory<TaskStaticsContract.View2> {
    private final TaskStaticsModule module;

    public TaskStaticsModuleProvideViewFactory(TaskStaticsModule module) {
        this.module = module;
    }

    @Override
    public TaskStaticsContract.View2 get() {
        // This is where a module given a null view fails, as NullPointerException on the first
        // request.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TaskStaticsContract.View2> create(TaskStaticsModule module) {
        return new TaskStaticsModuleProvideViewFactory(module);
    }
}
