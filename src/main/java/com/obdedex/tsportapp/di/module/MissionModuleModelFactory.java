/*
 * Supplies MissionContract.Model. Each get() obtains a MissionModel from modelProvider, hands it
 * to MissionModule.provideModel and null-checks the returned interface. No model is stored between
 * calls.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.MissionContract;
import com.obdedex.tsportapp.mvp.model.MissionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides MissionModule.provideModel of the MissionModel the provider supplies.
 */
public final class MissionModuleModelFactory implements Factory<MissionContract.Model> {
    private final MissionModule module;

    /**
     * Asked on every get(); whether one MissionModel is reused is decided by this provider's
     * binding.
     */
    private final Provider<MissionModel> modelProvider;

    public MissionModuleModelFactory(MissionModule module, Provider<MissionModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public MissionContract.Model get() {
        // A null from the module becomes NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MissionContract.Model> create(MissionModule module, Provider<MissionModel> modelProvider) {
        return new MissionModuleModelFactory(module, modelProvider);
    }
}
