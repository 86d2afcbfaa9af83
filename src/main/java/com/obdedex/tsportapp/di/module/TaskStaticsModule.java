/*
 * Dagger module that hands every injection the one TaskStaticsContract.View2 it was built with and
 * binds the injected TaskStaticsModel to TaskStaticsContract.Model.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.TaskStaticsContract;
import com.obdedex.tsportapp.mvp.model.TaskStaticsModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides TaskStaticsFragment's view and its TaskStaticsModel as the contract model.
 */
@Module
public class TaskStaticsModule {
    private final TaskStaticsContract.View2 view;

    public TaskStaticsModule(TaskStaticsContract.View2 view) {
        this.view = view;
    }

    @Provides
    TaskStaticsContract.View2 provideView() {
        return view;
    }

    /**
     * The argument is supplied by the graph and returned as is under the interface type.
     */
    @Provides
    TaskStaticsContract.Model provideModel(TaskStaticsModel model) {
        return model;
    }
}
