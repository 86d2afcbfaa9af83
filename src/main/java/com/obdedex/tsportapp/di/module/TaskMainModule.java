/*
 * Dagger module that returns the same DispatchedTasksContract.View2 for every request and exposes
 * the injected TaskDispatchModel through the DispatchedTasksContract.Model interface.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract;
import com.obdedex.tsportapp.mvp.model.TaskDispatchModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides TaskMainFragment's view and its TaskDispatchModel as the contract model.
 */
@Module
public class TaskMainModule {
    private final DispatchedTasksContract.View2 view;

    public TaskMainModule(DispatchedTasksContract.View2 view) {
        this.view = view;
    }

    @Provides
    DispatchedTasksContract.View2 provideView() {
        return view;
    }

    /**
     * Takes the graph-built TaskDispatchModel and returns it unchanged as the contract type.
     */
    @Provides
    DispatchedTasksContract.Model provideModel(TaskDispatchModel model) {
        return model;
    }
}
