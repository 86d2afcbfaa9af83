/*
 * Dagger factory for the UserContract.View2 binding. It returns AccountModule.provideView's result
 * on each get().
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.UserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by AccountModule.
 */
public final class UserInfoViewModule implements Factory<UserContract.View2> {
    private final AccountModule module;

    public UserInfoViewModule(AccountModule module) {
        this.module = module;
    }

    @Override
    public UserContract.View2 get() {
        // If the module yields a null view, this throws NullPointerException with the given
        // message rather than injecting null.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserContract.View2> create(AccountModule module) {
        return new UserInfoViewModule(module);
    }
}
