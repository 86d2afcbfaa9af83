/*
 * Binds UserStartContract.View2 to the single view object passed in, and UserStartContract.Model
 * to the UserModel Dagger creates, which provideModel returns unchanged as the interface.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.UserStartContract;
import com.obdedex.tsportapp.mvp.model.UserModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides LoginFragment and StartAppFragment's view and its UserModel as the contract model.
 */
@Module
public class LoginModule {
    private final UserStartContract.View2 view;

    public LoginModule(UserStartContract.View2 view) {
        this.view = view;
    }

    @Provides
    UserStartContract.View2 provideView() {
        return view;
    }

    @Provides
    UserStartContract.Model provideModel(UserModel model) {
        return model;
    }
}
