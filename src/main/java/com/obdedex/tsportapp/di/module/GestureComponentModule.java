/*
 * Binds EmptyContract.View2 to the fixed object given at construction, and EmptyContract.Model to
 * a CommonModel that Dagger creates and passes to provideModel, which returns it without change.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.EmptyContract;
import com.obdedex.tsportapp.mvp.model.CommonModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides GestureFragment's view and its CommonModel as the contract model.
 */
@Module
public class GestureComponentModule {
    private final EmptyContract.View2 view;

    public GestureComponentModule(EmptyContract.View2 view) {
        this.view = view;
    }

    @Provides
    EmptyContract.View2 provideView() {
        return view;
    }

    @Provides
    EmptyContract.Model provideModel(CommonModel model) {
        return model;
    }
}
