/*
 * Supplies EmptyContract.Model. get() obtains a CommonModel from modelProvider, lets
 * GestureComponentModule.provideModel return it as the interface, and refuses null. Nothing is
 * cached between calls.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.EmptyContract;
import com.obdedex.tsportapp.mvp.model.CommonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides GestureComponentModule.provideModel of the CommonModel the provider supplies.
 */
public final class GestureApiProvider implements Factory<EmptyContract.Model> {
    private final GestureComponentModule module;

    private final Provider<CommonModel> modelProvider;

    public GestureApiProvider(GestureComponentModule module, Provider<CommonModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public EmptyContract.Model get() {
        // The module's result is checked here, so a null turns into a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds a new factory holding the two arguments; it performs no lookup.
     */
    public static Factory<EmptyContract.Model> provideApi(GestureComponentModule module, Provider<CommonModel> modelProvider) {
        return new GestureApiProvider(module, modelProvider);
    }
}
