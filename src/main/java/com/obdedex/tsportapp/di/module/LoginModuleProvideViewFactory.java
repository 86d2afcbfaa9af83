/*
 * Supplies UserStartContract.View2 by returning the view LoginModule was built with, asked for
 * again on every get().
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.UserStartContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by LoginModule.
 */
public final class LoginModuleProvideViewFactory implements Factory<UserStartContract.View2> {
    private final LoginModule module;

    public LoginModuleProvideViewFactory(LoginModule module) {
        this.module = module;
    }

    @Override
    public UserStartContract.View2 get() {
        // A null view in the module is reported as NullPointerException at this point.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor.
     */
    public static Factory<UserStartContract.View2> create(LoginModule module) {
        return new LoginModuleProvideViewFactory(module);
    }
}
