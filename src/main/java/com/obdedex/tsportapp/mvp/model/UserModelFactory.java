/*
 * Builds UserModel instances on every get call. It holds a members injector and providers for the
 * repository manager, Gson and Application, all passed to the constructor. get queries each
 * provider, constructs a new model and returns it after the members injector has processed it. The
 * static create method only calls the constructor.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserModelFactory implements  Factory<UserModel> {
    /**
     * Handles members of each new model that its constructor does not set; the instance itself is
     * returned unchanged.
     */
    private final  MembersInjector<UserModel> membersInjector;

    private final  Provider<RepositoryManager> repositoryManagerProvider;

    private final  Provider<Gson> gsonProvider;

    private final  Provider<Application> applicationProvider;

    public UserModelFactory (
            MembersInjector<UserModel> membersInjector,
            Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // Asserted only when assertions are on; otherwise null arguments are stored as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryManagerProvider != null;
        this.repositoryManagerProvider = repositoryManagerProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public UserModel get() {
        // Provider values are taken left to right on every call, and no model is ever reused
        // between calls.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UserModel(
                        repositoryManagerProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    public static Factory<UserModel> create(
            MembersInjector<UserModel> membersInjector,
            Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new UserModelFactory(
                membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
