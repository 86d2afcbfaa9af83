/*
 * Serves as the Factory for CreateNewTaskComponentModule.provideView, letting a component supply
 * the module's stored PrepareCreateTaskContract.View2.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.PrepareCreateTaskContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by CreateNewTaskComponentModule.
 */
public final class CreateNewTaskDaoProvider implements Factory<PrepareCreateTaskContract.View2> {
    private final CreateNewTaskComponentModule module;

    public CreateNewTaskDaoProvider(CreateNewTaskComponentModule module) {
        this.module = module;
    }

    /**
     * Calls the module on every request and caches nothing; a null view produces
     * NullPointerException with the message below.
     */
    @Override
    public PrepareCreateTaskContract.View2 get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor.
     */
    public static Factory<PrepareCreateTaskContract.View2> provideDao(CreateNewTaskComponentModule module) {
        return new CreateNewTaskDaoProvider(module);
    }
}
