/*
 * Supplies HomeTasksContract.Model. get() fetches a HomeModel from modelProvider, passes it to
 * HomeComponentModule.provideModel and null-checks what comes back. Each call repeats this, since
 * no result is stored.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.HomeTasksContract;
import com.obdedex.tsportapp.mvp.model.HomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides HomeComponentModule.provideModel of the HomeModel the provider supplies.
 */
public final class HomeApiProvider implements Factory<HomeTasksContract.Model> {
    private final HomeComponentModule module;

    /**
     * Queried on every get(), so whether an instance is reused depends on what this provider's
     * binding gives.
     */
    private final Provider<HomeModel> modelProvider;

    public HomeApiProvider(HomeComponentModule module, Provider<HomeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public HomeTasksContract.Model get() {
        // A null result throws NullPointerException instead of being injected.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeTasksContract.Model> provideApi(HomeComponentModule module, Provider<HomeModel> modelProvider) {
        return new HomeApiProvider(module, modelProvider);
    }
}
