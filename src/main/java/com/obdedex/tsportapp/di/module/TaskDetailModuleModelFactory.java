/*
 * Dagger factory for the TaskDetailContract.Model binding. Each get() first asks the provider for
 * a TaskDetailModel, then routes it through TaskDetailModule.provideModel, then checks for null.
 * Nothing is cached, so sharing across calls depends on the provider.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.TaskDetailContract;
import com.obdedex.tsportapp.mvp.model.TaskDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides TaskDetailModule.provideModel of the TaskDetailModel the provider supplies.
 */
public final class TaskDetailModuleModelFactory implements Factory<TaskDetailContract.Model> {
    private final TaskDetailModule module;

    private final Provider<TaskDetailModel> modelProvider;

    public TaskDetailModuleModelFactory(TaskDetailModule module, Provider<TaskDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public TaskDetailContract.Model get() {
        // A null model from either step raises NullPointerException with this message instead of
        // reaching the injected field.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new factory each time it is called.
     */
    public static Factory<TaskDetailContract.Model> create(TaskDetailModule module, Provider<TaskDetailModel> modelProvider) {
        return new TaskDetailModuleModelFactory(module, modelProvider);
    }
}
