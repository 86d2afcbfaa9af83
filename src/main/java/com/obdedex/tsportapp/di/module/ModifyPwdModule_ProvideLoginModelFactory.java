/*
 * Supplies LoginContract.LoginModel. get() takes a CredentialModel from modelProvider, passes it
 * through ModifyPwdModule.provideModel and refuses a null result. Because nothing is cached, every
 * call repeats these steps.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.LoginContract;
import com.obdedex.tsportapp.mvp.model.CredentialModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides ModifyPwdModule.provideModel of the CredentialModel the provider supplies.
 */
public final class ModifyPwdModule_ProvideLoginModelFactory implements Factory<LoginContract.LoginModel> {
    private final ModifyPwdModule module;

    /**
     * Queried once per get(); whether a fresh CredentialModel results depends on its binding, not
     * on this factory.
     */
    private final Provider<CredentialModel> modelProvider;

    public ModifyPwdModule_ProvideLoginModelFactory(ModifyPwdModule module, Provider<CredentialModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public LoginContract.LoginModel get() {
        // A null from the module is turned into NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginContract.LoginModel> create(ModifyPwdModule module, Provider<CredentialModel> modelProvider) {
        return new ModifyPwdModule_ProvideLoginModelFactory(module, modelProvider);
    }
}
