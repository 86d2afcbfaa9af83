/*
 * Holds the PrepareTaskContract.View2 given at construction and binds it, with a PrepareModel2
 * exposed as PrepareTaskContract.Model, for injection.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.PrepareTaskContract;
import com.obdedex.tsportapp.mvp.model.PrepareModel2;

import dagger.Module;
import dagger.Provides;

/**
 * Provides DispatchTaskFragment's view and its PrepareModel2 as the contract model.
 */
@Module
public class DispatchTaskComponentModule {
    private final PrepareTaskContract.View2 view;

    public DispatchTaskComponentModule(PrepareTaskContract.View2 view) {
        this.view = view;
    }

    @Provides
    PrepareTaskContract.View2 provideView() {
        return view;
    }

    /**
     * Pass-through binding: the graph builds the PrepareModel2 and this returns it unchanged.
     */
    @Provides
    PrepareTaskContract.Model provideModel(PrepareModel2 model) {
        return model;
    }
}
