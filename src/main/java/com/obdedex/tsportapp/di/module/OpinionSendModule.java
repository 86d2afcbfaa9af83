/*
 * Binds ProfileContract.ProfileView to the view object given to the constructor and
 * ProfileContract.ProfileModel to SubmitModel; provideModel returns Dagger's SubmitModel as is,
 * typed as the contract interface.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.ProfileContract;
import com.obdedex.tsportapp.mvp.model.SubmitModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides OpinionSendFragment's view and its SubmitModel as the contract model.
 */
@Module
public class OpinionSendModule {
    private final ProfileContract.ProfileView view;

    public OpinionSendModule(ProfileContract.ProfileView view) {
        this.view = view;
    }

    @Provides
    ProfileContract.ProfileView provideView() {
        return view;
    }

    @Provides
    ProfileContract.ProfileModel provideModel(SubmitModel model) {
        return model;
    }
}
