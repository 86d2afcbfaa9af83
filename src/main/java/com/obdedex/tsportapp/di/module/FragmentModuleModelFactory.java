/*
 * Supplies PrepareContract.Model to the injector. Each get() draws a PrepareModel from
 * modelProvider, passes it to FragmentModule.provideModel and null-checks the result. No instance
 * is kept, so every get() repeats all three steps.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.PrepareContract;
import com.obdedex.tsportapp.mvp.model.PrepareModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides FragmentModule.provideModel of the PrepareModel the provider supplies.
 */
public final class FragmentModuleModelFactory implements Factory<PrepareContract.Model> {
    private final FragmentModule module;

    private final Provider<PrepareModel> modelProvider;

    public FragmentModuleModelFactory(FragmentModule module, Provider<PrepareModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public PrepareContract.Model get() {
        // A null from provideModel becomes a NullPointerException with this message, so an
        // injection site never receives null.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PrepareContract.Model> create(FragmentModule module, Provider<PrepareModel> modelProvider) {
        return new FragmentModuleModelFactory(module, modelProvider);
    }
}
