/*
 * Dagger factory for the DepartmentContract.DepartmentModel binding. On each get() it pulls a
 * DepartmentModel from the provider, hands it to SelectTaskObjModule.provideModel and returns the
 * result only if it is non-null. This class holds no instance of its own, so the provider decides
 * whether repeated calls share a model.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.DepartmentContract;
import com.obdedex.tsportapp.mvp.model.DepartmentModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides SelectTaskObjModule.provideModel of the DepartmentModel the provider supplies.
 */
public final class SelectTaskObjModuleModelFactory implements Factory<DepartmentContract.DepartmentModel> {
    private final SelectTaskObjModule module;

    private final Provider<DepartmentModel> modelProvider;

    public SelectTaskObjModuleModelFactory(SelectTaskObjModule module, Provider<DepartmentModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public DepartmentContract.DepartmentModel get() {
        // The provider is called before the module, and a null from either ends in a
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call wraps the module and provider in a new factory.
     */
    public static Factory<DepartmentContract.DepartmentModel> create(SelectTaskObjModule module, Provider<DepartmentModel> modelProvider) {
        return new SelectTaskObjModuleModelFactory(module, modelProvider);
    }
}
