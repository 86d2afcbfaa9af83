/*
 * Adapts FragmentModule3.provideModel to the Factory interface, feeding it the VersionModel from
 * modelProvider.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.VersionCheckContract;
import com.obdedex.tsportapp.mvp.model.VersionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides FragmentModule3.provideModel of the VersionModel the provider supplies.
 */
public final class FragmentModule3ModelFactory implements Factory<VersionCheckContract.Model> {
    private final FragmentModule3 module;

    private final Provider<VersionModel> modelProvider;

    public FragmentModule3ModelFactory(FragmentModule3 module, Provider<VersionModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Queries the provider and then the module on every call without caching, so one shared model
     * needs a wrapper such as DoubleCheck; a null result throws NullPointerException.
     */
    @Override
    public VersionCheckContract.Model get() {
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<VersionCheckContract.Model> create(FragmentModule3 module, Provider<VersionModel> modelProvider) {
        return new FragmentModule3ModelFactory(module, modelProvider);
    }
}
