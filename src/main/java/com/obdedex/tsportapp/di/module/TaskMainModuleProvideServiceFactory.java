/*
 * Dagger factory for the DispatchedTasksContract.Model binding. Each get() first obtains a
 * TaskDispatchModel from the provider, then routes it through TaskMainModule.provideModel, then
 * checks it. The factory keeps no instance, so sharing across calls depends on the provider.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract;
import com.obdedex.tsportapp.mvp.model.TaskDispatchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides TaskMainModule.provideModel of the TaskDispatchModel the provider supplies.
 */
public final class TaskMainModuleProvideServiceFactory implements Factory<DispatchedTasksContract.Model> {
    private final TaskMainModule module;

    private final Provider<TaskDispatchModel> modelProvider;

    public TaskMainModuleProvideServiceFactory(TaskMainModule module, Provider<TaskDispatchModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public DispatchedTasksContract.Model get() {
        // If either the provider or provideModel yields null, this throws NullPointerException
        // with this message instead of handing null to the caller.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds a new factory around the module and provider on every call.
     */
    public static Factory<DispatchedTasksContract.Model> create(TaskMainModule module, Provider<TaskDispatchModel> modelProvider) {
        return new TaskMainModuleProvideServiceFactory(module, modelProvider);
    }
}
