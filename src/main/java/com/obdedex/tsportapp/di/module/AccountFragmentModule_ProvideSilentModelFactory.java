/*
 * Adapts AccountFragmentModule.provideModel to the Factory interface, taking an ExtraModel from
 * modelProvider on each get and returning the module's result.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.SilentContract;
import com.obdedex.tsportapp.mvp.model.ExtraModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides AccountFragmentModule.provideModel of the ExtraModel the provider supplies.
 */
public final class AccountFragmentModule_ProvideSilentModelFactory implements Factory<SilentContract.SilentModel> {
    private final AccountFragmentModule module;

    private final Provider<ExtraModel> modelProvider;

    public AccountFragmentModule_ProvideSilentModelFactory(AccountFragmentModule module, Provider<ExtraModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Nothing is cached here; every call asks the provider again, so sharing relies on a
     * DoubleCheck or scope around this factory, and a null from the module throws
     * NullPointerException.
     */
    @Override
    public SilentContract.SilentModel get() {
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SilentContract.SilentModel> create(AccountFragmentModule module, Provider<ExtraModel> modelProvider) {
        return new AccountFragmentModule_ProvideSilentModelFactory(module, modelProvider);
    }
}
