/*
 * Turns CreateNewTaskComponentModule.provideModel into a Factory of
 * PrepareCreateTaskContract.Model, feeding it the PrepareCreateTaskModel from the supplied
 * provider.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.PrepareCreateTaskContract;
import com.obdedex.tsportapp.mvp.model.PrepareCreateTaskModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides CreateNewTaskComponentModule.provideModel of the PrepareCreateTaskModel the provider supplies.
 */
public final class CreateNewTaskApiProvider implements Factory<PrepareCreateTaskContract.Model> {
    private final CreateNewTaskComponentModule module;

    private final Provider<PrepareCreateTaskModel> modelProvider;

    public CreateNewTaskApiProvider(CreateNewTaskComponentModule module, Provider<PrepareCreateTaskModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * modelProvider.get() runs before the module, and both repeat on each call, so reusing one
     * model needs a caching wrapper such as DoubleCheck; a null return throws
     * NullPointerException.
     */
    @Override
    public PrepareCreateTaskContract.Model get() {
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static Factory<PrepareCreateTaskContract.Model> provideApi(CreateNewTaskComponentModule module, Provider<PrepareCreateTaskModel> modelProvider) {
        return new CreateNewTaskApiProvider(module, modelProvider);
    }
}
