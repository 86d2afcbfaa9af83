/*
 * Holds a VersionCheckContract.View2 given at construction and binds it, together with a
 * VersionModel exposed as VersionCheckContract.Model, for injection.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.VersionCheckContract;
import com.obdedex.tsportapp.mvp.model.VersionModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides SettingFragment and SettingGestureFragment's view and its VersionModel as the contract model.
 */
@Module
public class FragmentModule3 {
    private final VersionCheckContract.View2 view;

    public FragmentModule3(VersionCheckContract.View2 view) {
        this.view = view;
    }

    @Provides
    VersionCheckContract.View2 provideView() {
        return view;
    }

    /**
     * Returns the VersionModel from the graph unchanged; nothing is built here.
     */
    @Provides
    VersionCheckContract.Model provideModel(VersionModel model) {
        return model;
    }
}
