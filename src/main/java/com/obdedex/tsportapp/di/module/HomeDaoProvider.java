/*
 * Supplies HomeTasksContract.View2 by reading the view held in HomeComponentModule on each get().
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.HomeTasksContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by HomeComponentModule.
 */
public final class HomeDaoProvider implements Factory<HomeTasksContract.View2> {
    private final HomeComponentModule module;

    public HomeDaoProvider(HomeComponentModule module) {
        this.module = module;
    }

    @Override
    public HomeTasksContract.View2 get() {
        // Rejects a null view with NullPointerException and this message rather than injecting
        // null.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut that wraps the module in a new factory.
     */
    public static Factory<HomeTasksContract.View2> provideDao(HomeComponentModule module) {
        return new HomeDaoProvider(module);
    }
}
