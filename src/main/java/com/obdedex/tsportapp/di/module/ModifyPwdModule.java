/*
 * Binds LoginContract.LoginView to the view object given to the constructor and
 * LoginContract.LoginModel to CredentialModel; provideModel returns Dagger's CredentialModel
 * unchanged as the interface type.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.LoginContract;
import com.obdedex.tsportapp.mvp.model.CredentialModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides ModifyPwdFragment's view and its CredentialModel as the contract model.
 */
@Module
public class ModifyPwdModule {
    private final LoginContract.LoginView view;

    public ModifyPwdModule(LoginContract.LoginView view) {
        this.view = view;
    }

    @Provides
    LoginContract.LoginView provideView() {
        return view;
    }

    @Provides
    LoginContract.LoginModel provideModel(CredentialModel model) {
        return model;
    }
}
