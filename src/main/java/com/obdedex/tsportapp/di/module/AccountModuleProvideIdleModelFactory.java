/*
 * Adapts OpinionDetailModule.provideModel to the Factory interface, taking a MiscModel from the
 * provider on each get and returning the module's result as an IdleModel.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.IdleContract;
import com.obdedex.tsportapp.mvp.model.MiscModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides OpinionDetailModule.provideModel of the MiscModel the provider supplies.
 */
public final class AccountModuleProvideIdleModelFactory implements Factory<IdleContract.IdleModel> {
    private final OpinionDetailModule module;

    private final Provider<MiscModel> modelProvider;

    public AccountModuleProvideIdleModelFactory(OpinionDetailModule module, Provider<MiscModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Each call fetches again from modelProvider, so whether the MiscModel is shared depends on
     * that provider; a null result throws NullPointerException.
     */
    @Override
    public IdleContract.IdleModel get() {
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IdleContract.IdleModel> create(OpinionDetailModule module, Provider<MiscModel> modelProvider) {
        return new AccountModuleProvideIdleModelFactory(module, modelProvider);
    }
}
