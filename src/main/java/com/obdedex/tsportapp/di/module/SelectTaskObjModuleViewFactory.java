/*
 * Dagger factory for the DepartmentView binding. It always returns the instance stored in
 * SelectTaskObjModule and never creates a view of its own.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.DepartmentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by SelectTaskObjModule.
 */
public final class SelectTaskObjModuleViewFactory implements Factory<DepartmentContract.DepartmentView> {
    private final SelectTaskObjModule module;

    public SelectTaskObjModuleViewFactory(SelectTaskObjModule module) {
        this.module = module;
    }

    @Override
    public DepartmentContract.DepartmentView get() {
        // This is where a module built with a null view fails, as a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DepartmentContract.DepartmentView> create(SelectTaskObjModule module) {
        return new SelectTaskObjModuleViewFactory(module);
    }
}
