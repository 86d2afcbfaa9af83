/*
 * Dagger module that returns the same TaskDetailContract.View2 instance on every request and binds
 * the injected TaskDetailModel to the TaskDetailContract.Model interface.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.TaskDetailContract;
import com.obdedex.tsportapp.mvp.model.TaskDetailModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides TaskDetailFragment's view and its TaskDetailModel as the contract model.
 */
@Module
public class TaskDetailModule {
    private final TaskDetailContract.View2 view;

    public TaskDetailModule(TaskDetailContract.View2 view) {
        this.view = view;
    }

    @Provides
    TaskDetailContract.View2 provideView() {
        return view;
    }

    /**
     * The TaskDetailModel parameter comes from the graph, and the method passes it through
     * unchanged.
     */
    @Provides
    TaskDetailContract.Model provideModel(TaskDetailModel model) {
        return model;
    }
}
