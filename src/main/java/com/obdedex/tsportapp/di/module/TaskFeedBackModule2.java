/*
 * Dagger module that supplies the CommonContract.View2 it was built with and binds the injected
 * DispatchModel to the CommonContract.Model interface.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.CommonContract;
import com.obdedex.tsportapp.mvp.model.DispatchModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides CommonTaskFeedBackFragment's view and its DispatchModel as the contract model.
 */
@Module
public class TaskFeedBackModule2 {
    private final CommonContract.View2 view;

    public TaskFeedBackModule2(CommonContract.View2 view) {
        this.view = view;
    }

    @Provides
    CommonContract.View2 provideView() {
        return view;
    }

    /**
     * The method only passes its argument through under the contract type.
     */
    @Provides
    CommonContract.Model provideModel(DispatchModel model) {
        return model;
    }
}
