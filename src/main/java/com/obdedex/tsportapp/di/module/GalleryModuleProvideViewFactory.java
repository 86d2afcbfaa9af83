/*
 * Supplies TaskDealContract.View2 by returning whatever view GalleryModule was constructed with,
 * read again on each get().
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.TaskDealContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by GalleryModule.
 */
public final class GalleryModuleProvideViewFactory implements Factory<TaskDealContract.View2> {
    private final GalleryModule module;

    public GalleryModuleProvideViewFactory(GalleryModule module) {
        this.module = module;
    }

    @Override
    public TaskDealContract.View2 get() {
        // The null check turns a module built with a null view into a NullPointerException at
        // injection time.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut for the constructor.
     */
    public static Factory<TaskDealContract.View2> create(GalleryModule module) {
        return new GalleryModuleProvideViewFactory(module);
    }
}
