/*
 * Dagger factory that yields the MissionSummaryContract.Model binding. Each get() asks the
 * provider for a MissionSummaryModel, passes it through TaskFeedBackModule.provideModel and
 * returns it after a null check. No result is kept between calls, so identity across calls comes
 * from the provider.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.MissionSummaryContract;
import com.obdedex.tsportapp.mvp.model.MissionSummaryModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides TaskFeedBackModule.provideModel of the MissionSummaryModel the provider supplies.
 */
public final class TaskFeedBackModuleProvideServiceFactory implements Factory<MissionSummaryContract.Model> {
    private final TaskFeedBackModule module;

    private final Provider<MissionSummaryModel> modelProvider;

    public TaskFeedBackModuleProvideServiceFactory(TaskFeedBackModule module, Provider<MissionSummaryModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public MissionSummaryContract.Model get() {
        // A null from the provider or from provideModel makes this throw NullPointerException with
        // this message instead of returning null.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A new factory is created per call around the module and provider.
     */
    public static Factory<MissionSummaryContract.Model> create(TaskFeedBackModule module, Provider<MissionSummaryModel> modelProvider) {
        return new TaskFeedBackModuleProvideServiceFactory(module, modelProvider);
    }
}
