/*
 * Dagger module that supplies one fixed CountyMissionContract.View2 to every injection and binds
 * the injected CountyMissionModel to CountyMissionContract.Model.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.CountyMissionContract;
import com.obdedex.tsportapp.mvp.model.CountyMissionModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides CountyFeedBackFragment's view and its CountyMissionModel as the contract model.
 */
@Module
public class TaskFragmentModule {
    private final CountyMissionContract.View2 view;

    public TaskFragmentModule(CountyMissionContract.View2 view) {
        this.view = view;
    }

    @Provides
    CountyMissionContract.View2 provideView() {
        return view;
    }

    /**
     * Dagger supplies the CountyMissionModel, and this method returns it unchanged under the
     * interface type.
     */
    @Provides
    CountyMissionContract.Model provideModel(CountyMissionModel model) {
        return model;
    }
}
