/*
 * Keeps the PrepareCreateTaskContract.View2 passed to its constructor and offers it, with a
 * PrepareCreateTaskModel typed as the contract Model, as injectable bindings.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.PrepareCreateTaskContract;
import com.obdedex.tsportapp.mvp.model.PrepareCreateTaskModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides CreateNewTaskFragment's view and its PrepareCreateTaskModel as the contract model.
 */
@Module
public class CreateNewTaskComponentModule {
    private final PrepareCreateTaskContract.View2 view;

    public CreateNewTaskComponentModule(PrepareCreateTaskContract.View2 view) {
        this.view = view;
    }

    @Provides
    PrepareCreateTaskContract.View2 provideView() {
        return view;
    }

    /**
     * Returns its argument unchanged; building the model is left to the graph.
     */
    @Provides
    PrepareCreateTaskContract.Model provideModel(PrepareCreateTaskModel model) {
        return model;
    }
}
