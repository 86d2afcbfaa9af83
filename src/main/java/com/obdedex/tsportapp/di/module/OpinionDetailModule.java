/*
 * Binds IdleContract.IdleView to the view object given at construction and IdleContract.IdleModel
 * to MiscModel; provideModel hands back the MiscModel Dagger creates, typed as the contract
 * interface.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.IdleContract;
import com.obdedex.tsportapp.mvp.model.MiscModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides OpinionDetailFragment's view and its MiscModel as the contract model.
 */
@Module
public class OpinionDetailModule {
    private final IdleContract.IdleView view;

    public OpinionDetailModule(IdleContract.IdleView view) {
        this.view = view;
    }

    @Provides
    IdleContract.IdleView provideView() {
        return view;
    }

    @Provides
    IdleContract.IdleModel provideModel(MiscModel model) {
        return model;
    }
}
