/*
 * Dagger factory for the UserContract.Model binding. Each get() first takes a UserModel2 from the
 * provider, then passes it through AccountModule.provideModel, then checks it. The factory keeps
 * no result, so whether models are shared rests on the provider.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.UserContract;
import com.obdedex.tsportapp.mvp.model.UserModel2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides AccountModule.provideModel of the UserModel2 the provider supplies.
 */
public final class UserInfoPresenterModule implements Factory<UserContract.Model> {
    private final AccountModule module;

    private final Provider<UserModel2> modelProvider;

    public UserInfoPresenterModule(AccountModule module, Provider<UserModel2> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public UserContract.Model get() {
        // A null from either the provider or the module throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns a new factory per call.
     */
    public static Factory<UserContract.Model> create(AccountModule module, Provider<UserModel2> modelProvider) {
        return new UserInfoPresenterModule(module, modelProvider);
    }
}
