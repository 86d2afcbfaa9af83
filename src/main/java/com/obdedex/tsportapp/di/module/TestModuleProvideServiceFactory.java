/*
 * Dagger factory for the HomeContract.Model binding. Each get() asks the provider for a
 * TransportDataModel, passes it to FragmentModule5.provideModel and returns the result only if it
 * is non-null. Nothing is cached, so the provider determines whether calls share a model.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.HomeContract;
import com.obdedex.tsportapp.mvp.model.TransportDataModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides FragmentModule5.provideModel of the TransportDataModel the provider supplies.
 */
public final class TestModuleProvideServiceFactory implements Factory<HomeContract.Model> {
    private final FragmentModule5 module;

    private final Provider<TransportDataModel> modelProvider;

    public TestModuleProvideServiceFactory(FragmentModule5 module, Provider<TransportDataModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public HomeContract.Model get() {
        // A null from the provider or from provideModel throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new factory on every call.
     */
    public static Factory<HomeContract.Model> create(FragmentModule5 module, Provider<TransportDataModel> modelProvider) {
        return new TestModuleProvideServiceFactory(module, modelProvider);
    }
}
