/*
 * Binds OpinionsContract.OpinionsView to the view object passed in and
 * OpinionsContract.OpinionsModel to OpinionModel. provideModel returns the OpinionModel Dagger
 * builds unchanged, so dependents see only the contract types.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.OpinionsContract;
import com.obdedex.tsportapp.mvp.model.OpinionModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides OpinionReportFragment's view and its OpinionModel as the contract model.
 */
@Module
public class OpinionReportModule {
    private final OpinionsContract.OpinionsView view;

    public OpinionReportModule(OpinionsContract.OpinionsView view) {
        this.view = view;
    }

    @Provides
    OpinionsContract.OpinionsView provideView() {
        return view;
    }

    @Provides
    OpinionsContract.OpinionsModel provideModel(OpinionModel model) {
        return model;
    }
}
