/*
 * Dagger factory for the TaskDetailContract.View2 binding. It returns the single view held by
 * TaskDetailModule on every get().
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.TaskDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by TaskDetailModule.
 */
public final class TaskDetailModuleViewFactory implements Factory<TaskDetailContract.View2> {
    private final TaskDetailModule module;

    public TaskDetailModuleViewFactory(TaskDetailModule module) {
        this.module = module;
    }

    @Override
    public TaskDetailContract.View2 get() {
        // A module constructed with a null view fails here with NullPointerException rather than
        // at construction.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TaskDetailContract.View2> create(TaskDetailModule module) {
        return new TaskDetailModuleViewFactory(module);
    }
}
