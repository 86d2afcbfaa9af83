/*
 * Binds MissionContract.View2 to the view object supplied at construction and
 * MissionContract.Model to MissionModel; provideModel returns the MissionModel Dagger builds,
 * typed as the contract interface.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.MissionContract;
import com.obdedex.tsportapp.mvp.model.MissionModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides CommonTaskDetailFragment's view and its MissionModel as the contract model.
 */
@Module
public class MissionModule {
    private final MissionContract.View2 view;

    public MissionModule(MissionContract.View2 view) {
        this.view = view;
    }

    @Provides
    MissionContract.View2 provideView() {
        return view;
    }

    @Provides
    MissionContract.Model provideModel(MissionModel model) {
        return model;
    }
}
