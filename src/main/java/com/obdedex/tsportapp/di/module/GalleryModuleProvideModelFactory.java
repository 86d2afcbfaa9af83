/*
 * Supplies TaskDealContract.Model. Each get() takes a TaskDealModel from modelProvider and routes
 * it through GalleryModule.provideModel, which returns it unchanged as the interface, then rejects
 * null. The factory holds only the module and the provider, never a built model.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.TaskDealContract;
import com.obdedex.tsportapp.mvp.model.TaskDealModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides GalleryModule.provideModel of the TaskDealModel the provider supplies.
 */
public final class GalleryModuleProvideModelFactory implements Factory<TaskDealContract.Model> {
    private final GalleryModule module;

    private final Provider<TaskDealModel> modelProvider;

    public GalleryModuleProvideModelFactory(GalleryModule module, Provider<TaskDealModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public TaskDealContract.Model get() {
        // Throws NullPointerException with the given message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TaskDealContract.Model> create(GalleryModule module, Provider<TaskDealModel> modelProvider) {
        return new GalleryModuleProvideModelFactory(module, modelProvider);
    }
}
