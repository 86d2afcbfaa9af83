/*
 * Supplies OpinionModel objects to the object graph. The constructor stores a members injector and
 * providers for the repository manager, Gson and Application. On every get the providers are read,
 * a new model is built, and the members injector runs on it before it is returned. create merely
 * forwards to the constructor.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OpinionModelFactory implements  Factory<OpinionModel> {
    /**
     * Receives every newly built model; injectMembers returns that same instance to get.
     */
    private final  MembersInjector<OpinionModel> membersInjector;

    private final  Provider<RepositoryManager> repositoryManagerProvider;

    private final  Provider<Gson> gsonProvider;

    private final  Provider<Application> applicationProvider;

    public OpinionModelFactory (
            MembersInjector<OpinionModel> membersInjector,
            Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // Checked only under enabled assertions; otherwise nulls are stored and nothing here
        // rejects them.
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
    public OpinionModel get() {
        // Each call yields a separate model; no instance is kept in this factory.
        return MembersInjectors.injectMembers(
                membersInjector,
                new OpinionModel(
                        repositoryManagerProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    public static Factory<OpinionModel> create(
            MembersInjector<OpinionModel> membersInjector,
            Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new OpinionModelFactory(
                membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
