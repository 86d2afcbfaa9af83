/*
 * Supplies UserStartContract.Model. Every get() takes a UserModel from modelProvider, passes it
 * through LoginModule.provideModel and verifies the result is not null. The factory stores no
 * model itself.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.UserStartContract;
import com.obdedex.tsportapp.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides LoginModule.provideModel of the UserModel the provider supplies.
 */
public final class LoginModuleProvideModelFactory implements Factory<UserStartContract.Model> {
    private final LoginModule module;

    /**
     * Called once per get(); its binding alone decides whether repeated calls share one UserModel.
     */
    private final Provider<UserModel> modelProvider;

    public LoginModuleProvideModelFactory(LoginModule module, Provider<UserModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public UserStartContract.Model get() {
        // A null here ends in NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserStartContract.Model> create(LoginModule module, Provider<UserModel> modelProvider) {
        return new LoginModuleProvideModelFactory(module, modelProvider);
    }
}
