/*
 * Dagger factory for UserModel2. get() takes a RepositoryManager, Gson and Application from its
 * providers, constructs a fresh UserModel2, and runs member injection on it before returning. Any
 * sharing of the provided objects comes from the providers' scoping, not from this class.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class UserModel_Factory implements Factory<UserModel2> {
    private final MembersInjector<UserModel2> membersInjector;
    /**
     * Provides the RepositoryManager through which UserModel2 reaches both its Retrofit services
     * and its cache service.
     */
    private final Provider<RepositoryManager> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public UserModel_Factory(MembersInjector<UserModel2> membersInjector,
                             Provider<RepositoryManager> contextProvider,
                             Provider<Gson> gsonProvider,
                             Provider<Application> applicationProvider) {
        // The null checks are active only when assertions are enabled, so without them a null
        // provider fails on first use in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public UserModel2 get() {
        // MembersInjectors.injectMembers applies the injector to the newly built model and returns
        // that same object.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UserModel2(
                        contextProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Static creation method that passes its arguments straight to the constructor in the same
     * order.
     */
    public static Factory<UserModel2> create(MembersInjector<UserModel2> membersInjector,
                                         Provider<RepositoryManager> contextProvider,
                                         Provider<Gson> gsonProvider,
                                         Provider<Application> applicationProvider) {
        return new UserModel_Factory(membersInjector, contextProvider, gsonProvider, applicationProvider);
    }

}
