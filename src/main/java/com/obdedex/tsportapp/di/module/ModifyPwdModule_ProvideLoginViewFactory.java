/*
 * Supplies LoginContract.LoginView by returning the view ModifyPwdModule holds, asked for again on
 * every get().
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by ModifyPwdModule.
 */
public final class ModifyPwdModule_ProvideLoginViewFactory implements Factory<LoginContract.LoginView> {
    private final ModifyPwdModule module;

    public ModifyPwdModule_ProvideLoginViewFactory(ModifyPwdModule module) {
        this.module = module;
    }

    @Override
    public LoginContract.LoginView get() {
        // A module built with a null view makes this throw NullPointerException with the message
        // shown.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut for the constructor.
     */
    public static Factory<LoginContract.LoginView> create(ModifyPwdModule module) {
        return new ModifyPwdModule_ProvideLoginViewFactory(module);
    }
}
