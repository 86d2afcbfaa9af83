/*
 * Dagger module that gives every injection the same ScoreView instance it was built with and binds
 * the concrete ScoreModel to the ScoreContract.ScoreModel interface.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.ScoreContract;
import com.obdedex.tsportapp.mvp.model.ScoreModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides ScoreRecordListFragment's view and its ScoreModel as the contract model.
 */
@Module
public class ScoreRecordModule {
    private final ScoreContract.ScoreView view;

    public ScoreRecordModule(ScoreContract.ScoreView view) {
        this.view = view;
    }

    @Provides
    ScoreContract.ScoreView provideView() {
        return view;
    }

    /**
     * Dagger builds the ScoreModel argument; this method only widens its type to the contract
     * interface.
     */
    @Provides
    ScoreContract.ScoreModel provideModel(ScoreModel model) {
        return model;
    }
}
