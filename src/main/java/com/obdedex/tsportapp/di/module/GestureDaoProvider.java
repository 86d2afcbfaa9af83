/*
 * Supplies EmptyContract.View2 by returning the view stored in GestureComponentModule each time
 * get() runs.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.EmptyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by GestureComponentModule.
 */
public final class GestureDaoProvider implements Factory<EmptyContract.View2> {
    private final GestureComponentModule module;

    public GestureDaoProvider(GestureComponentModule module) {
        this.module = module;
    }

    @Override
    public EmptyContract.View2 get() {
        // A null view stored in the module surfaces here as NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only constructs the factory.
     */
    public static Factory<EmptyContract.View2> provideDao(GestureComponentModule module) {
        return new GestureDaoProvider(module);
    }
}
