/*
 * Dagger factory for the CommonContract.View2 binding. It returns the view stored in
 * TaskFeedBackModule2, which is the same instance on each get().
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.CommonContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by TaskFeedBackModule2.
 */
public final class TaskFeedBackModule2ViewFactory implements Factory<CommonContract.View2> {
    private final TaskFeedBackModule2 module;

    public TaskFeedBackModule2ViewFactory(TaskFeedBackModule2 module) {
        this.module = module;
    }

    @Override
    public CommonContract.View2 get() {
        // A null view given to the module is reported here as a NullPointerException on the first
        // request.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CommonContract.View2> create(TaskFeedBackModule2 module) {
        return new TaskFeedBackModule2ViewFactory(module);
    }
}
