/*
 * Adapts DispatchTaskComponentModule.provideModel to the Factory interface, passing it the
 * PrepareModel2 that modelProvider yields.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.PrepareTaskContract;
import com.obdedex.tsportapp.mvp.model.PrepareModel2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides DispatchTaskComponentModule.provideModel of the PrepareModel2 the provider supplies.
 */
public final class DispatchTaskApiProvider implements Factory<PrepareTaskContract.Model> {
    private final DispatchTaskComponentModule module;

    private final Provider<PrepareModel2> modelProvider;

    public DispatchTaskApiProvider(DispatchTaskComponentModule module, Provider<PrepareModel2> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * The provider is queried before the module on every call and no result is kept, so one shared
     * model needs a caching wrapper; a null result throws NullPointerException.
     */
    @Override
    public PrepareTaskContract.Model get() {
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut for the constructor.
     */
    public static Factory<PrepareTaskContract.Model> provideApi(DispatchTaskComponentModule module, Provider<PrepareModel2> modelProvider) {
        return new DispatchTaskApiProvider(module, modelProvider);
    }
}
