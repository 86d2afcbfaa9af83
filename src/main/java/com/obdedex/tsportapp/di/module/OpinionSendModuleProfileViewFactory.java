/*
 * Supplies ProfileContract.ProfileView by returning the view OpinionSendModule holds, asked for
 * again on every get().
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.ProfileContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by OpinionSendModule.
 */
public final class OpinionSendModuleProfileViewFactory implements Factory<ProfileContract.ProfileView> {
    private final OpinionSendModule module;

    public OpinionSendModuleProfileViewFactory(OpinionSendModule module) {
        this.module = module;
    }

    @Override
    public ProfileContract.ProfileView get() {
        // A module built with a null view makes this throw NullPointerException rather than inject
        // null.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut for the constructor.
     */
    public static Factory<ProfileContract.ProfileView> create(OpinionSendModule module) {
        return new OpinionSendModuleProfileViewFactory(module);
    }
}
