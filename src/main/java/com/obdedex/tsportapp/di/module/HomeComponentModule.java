/*
 * Binds HomeTasksContract.View2 to the object passed in the constructor and
 * HomeTasksContract.Model to HomeModel; provideModel simply returns the HomeModel Dagger supplies,
 * typed as the interface.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.HomeTasksContract;
import com.obdedex.tsportapp.mvp.model.HomeModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides HomeFragment's view and its HomeModel as the contract model.
 */
@Module
public class HomeComponentModule {
    private final HomeTasksContract.View2 view;

    public HomeComponentModule(HomeTasksContract.View2 view) {
        this.view = view;
    }

    @Provides
    HomeTasksContract.View2 provideView() {
        return view;
    }

    @Provides
    HomeTasksContract.Model provideModel(HomeModel model) {
        return model;
    }
}
