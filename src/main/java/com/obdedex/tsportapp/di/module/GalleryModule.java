/*
 * Binds TaskDealContract.View2 to the one object passed to the constructor, and
 * TaskDealContract.Model to the TaskDealModel that Dagger builds, so consumers depend only on the
 * contract interfaces.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.TaskDealContract;
import com.obdedex.tsportapp.mvp.model.TaskDealModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides ImageGalleryFragment's view and its TaskDealModel as the contract model.
 */
@Module
public class GalleryModule {
    private final TaskDealContract.View2 view;

    public GalleryModule(TaskDealContract.View2 view) {
        this.view = view;
    }

    @Provides
    TaskDealContract.View2 provideView() {
        return view;
    }

    @Provides
    TaskDealContract.Model provideModel(TaskDealModel model) {
        return model;
    }
}
