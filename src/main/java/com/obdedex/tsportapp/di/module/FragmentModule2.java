/*
 * Keeps the DispatchedTasksView passed in at construction and binds it, plus a
 * DispatchedTasksModel exposed through the DispatchedTasksContract2 model interface.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract2;
import com.obdedex.tsportapp.mvp.model.DispatchedTasksModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides SearchTaskFragment's view and its DispatchedTasksModel as the contract model.
 */
@Module
public class FragmentModule2 {
    private final DispatchedTasksContract2.DispatchedTasksView view;

    public FragmentModule2(DispatchedTasksContract2.DispatchedTasksView view) {
        this.view = view;
    }

    @Provides
    DispatchedTasksContract2.DispatchedTasksView provideView() {
        return view;
    }

    /**
     * Identity binding: the concrete DispatchedTasksModel from the graph is returned as the
     * contract interface without change.
     */
    @Provides
    DispatchedTasksContract2.DispatchedTasksModel provideModel(DispatchedTasksModel model) {
        return model;
    }
}
