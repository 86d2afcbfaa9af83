/*
 * Keeps a HomeContract.View2 from its constructor and binds it, with a TransportDataModel exposed
 * as HomeContract.Model, for injection.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.HomeContract;
import com.obdedex.tsportapp.mvp.model.TransportDataModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides TestFragment's view and its TransportDataModel as the contract model.
 */
@Module
public class FragmentModule5 {
    private final HomeContract.View2 view;

    public FragmentModule5(HomeContract.View2 view) {
        this.view = view;
    }

    @Provides
    HomeContract.View2 provideView() {
        return view;
    }

    /**
     * Pass-through: the graph's TransportDataModel is returned unchanged.
     */
    @Provides
    HomeContract.Model provideModel(TransportDataModel model) {
        return model;
    }
}
