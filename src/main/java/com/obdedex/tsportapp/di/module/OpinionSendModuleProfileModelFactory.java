/*
 * Supplies ProfileContract.ProfileModel. Each get() takes a SubmitModel from modelProvider, routes
 * it through OpinionSendModule.provideModel and rejects null. Nothing is stored, so the whole
 * sequence reruns on every call.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.ProfileContract;
import com.obdedex.tsportapp.mvp.model.SubmitModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides OpinionSendModule.provideModel of the SubmitModel the provider supplies.
 */
public final class OpinionSendModuleProfileModelFactory implements Factory<ProfileContract.ProfileModel> {
    private final OpinionSendModule module;

    /**
     * Queried once per get(); its binding determines whether SubmitModel instances are shared
     * between calls.
     */
    private final Provider<SubmitModel> modelProvider;

    public OpinionSendModuleProfileModelFactory(OpinionSendModule module, Provider<SubmitModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public ProfileContract.ProfileModel get() {
        // A null from the module becomes NullPointerException carrying this message, so no null is
        // injected.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProfileContract.ProfileModel> create(OpinionSendModule module, Provider<SubmitModel> modelProvider) {
        return new OpinionSendModuleProfileModelFactory(module, modelProvider);
    }
}
