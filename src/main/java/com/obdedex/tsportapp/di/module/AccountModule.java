/*
 * Binds a UserContract.View2 given at construction and exposes a UserModel2 through the
 * UserContract.Model interface.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.UserContract;
import com.obdedex.tsportapp.mvp.model.UserModel2;

import dagger.Module;
import dagger.Provides;

/**
 * Provides UserInfoFragment and UserInfoModifyFragment's view and its UserModel2 as the contract model.
 */
@Module
public class AccountModule {
    private final UserContract.View2 view;

    public AccountModule(UserContract.View2 view) {
        this.view = view;
    }

    @Provides
    UserContract.View2 provideView() {
        return view;
    }

    /**
     * Pass-through with no wrapping: the injected UserModel2 is returned as is.
     */
    @Provides
    UserContract.Model provideModel(UserModel2 model) {
        return model;
    }
}
