/*
 * Dagger factory for the TaskStaticsContract.Model binding. Each get() takes a TaskStaticsModel
 * from the provider, passes it through TaskStaticsModule.provideModel and returns it after
 * checkNotNull. No model is cached here, so whether calls share one depends on the provider.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.TaskStaticsContract;
import com.obdedex.tsportapp.mvp.model.TaskStaticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides TaskStaticsModule.provideModel of the TaskStaticsModel the provider supplies.
 */
public final class TaskStaticsModuleProvideServiceFactory implements Factory<TaskStaticsContract.Model> {
    private final TaskStaticsModule module;

    private final Provider<TaskStaticsModel> modelProvider;

    public TaskStaticsModuleProvideServiceFactory(TaskStaticsModule module, Provider<TaskStaticsModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public TaskStaticsContract.Model get() {
        // A null from either step becomes a NullPointerException carrying this message, so null is
        // never injected.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call returns a new factory for the given module and provider.
     */
    public static Factory<TaskStaticsContract.Model> create(TaskStaticsModule module, Provider<TaskStaticsModel> modelProvider) {
        return new TaskStaticsModuleProvideServiceFactory(module, modelProvider);
    }
}
