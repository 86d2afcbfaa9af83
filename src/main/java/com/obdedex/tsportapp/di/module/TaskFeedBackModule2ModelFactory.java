/*
 * Dagger factory for the CommonContract.Model binding. Each get() takes a DispatchModel from the
 * provider, passes it to TaskFeedBackModule2.provideModel and returns it once checkNotNull has
 * accepted it. The factory keeps no instance, so whether calls share a model rests on the
 * provider.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.CommonContract;
import com.obdedex.tsportapp.mvp.model.DispatchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides TaskFeedBackModule2.provideModel of the DispatchModel the provider supplies.
 */
public final class TaskFeedBackModule2ModelFactory implements Factory<CommonContract.Model> {
    private final TaskFeedBackModule2 module;

    private final Provider<DispatchModel> modelProvider;

    public TaskFeedBackModule2ModelFactory(TaskFeedBackModule2 module, Provider<DispatchModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public CommonContract.Model get() {
        // If the provider or the module returns null, this throws NullPointerException with the
        // given message.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns a new factory for every call.
     */
    public static Factory<CommonContract.Model> create(TaskFeedBackModule2 module, Provider<DispatchModel> modelProvider) {
        return new TaskFeedBackModule2ModelFactory(module, modelProvider);
    }
}
