/*
 * Dagger module that supplies one fixed DepartmentView to every injection and exposes the injected
 * DepartmentModel through the DepartmentContract.DepartmentModel interface.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.DepartmentContract;
import com.obdedex.tsportapp.mvp.model.DepartmentModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides SelectTaskObjFragment's view and its DepartmentModel as the contract model.
 */
@Module
public class SelectTaskObjModule {
    private final DepartmentContract.DepartmentView view;

    /**
     * The view is only stored here. A null is not checked until
     * SelectTaskObjModuleViewFactory.get() calls provideView.
     */
    public SelectTaskObjModule(DepartmentContract.DepartmentView view) {
        this.view = view;
    }

    @Provides
    DepartmentContract.DepartmentView provideView() {
        return view;
    }

    @Provides
    DepartmentContract.DepartmentModel provideModel(DepartmentModel model) {
        return model;
    }
}
