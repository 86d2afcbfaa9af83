/*
 * Dagger module that hands out one fixed MissionSummaryContract.View2 and exposes the injected
 * MissionSummaryModel as MissionSummaryContract.Model.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.MissionSummaryContract;
import com.obdedex.tsportapp.mvp.model.MissionSummaryModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides TaskFeedBackFragment's view and its MissionSummaryModel as the contract model.
 */
@Module
public class TaskFeedBackModule {
    private final MissionSummaryContract.View2 view;

    public TaskFeedBackModule(MissionSummaryContract.View2 view) {
        this.view = view;
    }

    @Provides
    MissionSummaryContract.View2 provideView() {
        return view;
    }

    /**
     * The model is built by the graph and returned unchanged, so a null can come only from the
     * graph.
     */
    @Provides
    MissionSummaryContract.Model provideModel(MissionSummaryModel model) {
        return model;
    }
}
