/*
 * Wraps FragmentModule2.provideModel as a Factory, obtaining the concrete DispatchedTasksModel
 * from modelProvider and returning the module's result as the contract model.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract2;
import com.obdedex.tsportapp.mvp.model.DispatchedTasksModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides FragmentModule2.provideModel of the DispatchedTasksModel the provider supplies.
 */
public final class FragmentModule2ModelFactory implements Factory<DispatchedTasksContract2.DispatchedTasksModel> {
    private final FragmentModule2 module;

    private final Provider<DispatchedTasksModel> modelProvider;

    public FragmentModule2ModelFactory(FragmentModule2 module, Provider<DispatchedTasksModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Each call asks the provider first, then the module, and keeps nothing, so a shared instance
     * depends on an outer DoubleCheck or scope; a null from the module throws
     * NullPointerException.
     */
    @Override
    public DispatchedTasksContract2.DispatchedTasksModel get() {
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor.
     */
    public static Factory<DispatchedTasksContract2.DispatchedTasksModel> create(FragmentModule2 module, Provider<DispatchedTasksModel> modelProvider) {
        return new FragmentModule2ModelFactory(module, modelProvider);
    }
}
