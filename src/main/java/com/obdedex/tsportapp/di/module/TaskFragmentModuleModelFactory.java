/*
 * Dagger factory for the CountyMissionContract.Model binding. Each get() pulls a
 * CountyMissionModel from the provider, hands it to TaskFragmentModule.provideModel and returns
 * the result only when it is non-null. Nothing is stored here, so the provider alone decides
 * whether two calls see the same model.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.CountyMissionContract;
import com.obdedex.tsportapp.mvp.model.CountyMissionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides TaskFragmentModule.provideModel of the CountyMissionModel the provider supplies.
 */
public final class TaskFragmentModuleModelFactory implements Factory<CountyMissionContract.Model> {
    private final TaskFragmentModule module;

    private final Provider<CountyMissionModel> modelProvider;

    public TaskFragmentModuleModelFactory(TaskFragmentModule module, Provider<CountyMissionModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public CountyMissionContract.Model get() {
        // The provider runs first and the module second; a null from either throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Wraps the given module and provider in a new factory on each call.
     */
    public static Factory<CountyMissionContract.Model> create(TaskFragmentModule module, Provider<CountyMissionModel> modelProvider) {
        return new TaskFragmentModuleModelFactory(module, modelProvider);
    }
}
