/*
 * Dagger factory for the DispatchedTasksContract.View2 binding. It returns the single view stored
 * in TaskMainModule and never creates another.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by TaskMainModule.
 */
public final class TaskMainModuleProvideViewFactory implements Factory<DispatchedTasksContract.View2> {
    private final TaskMainModule module;

    public TaskMainModuleProvideViewFactory(TaskMainModule module) {
        this.module = module;
    }

    @Override
    public DispatchedTasksContract.View2 get() {
        // A module built with a null view fails on the first request here, with
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DispatchedTasksContract.View2> create(TaskMainModule module) {
        return new TaskMainModuleProvideViewFactory(module);
    }
}
