/*
 * Provides UnreadModel objects for injection. The constructor takes a members injector plus
 * providers for the repository manager, Gson and Application. A get call reads each provider,
 * builds a new model and returns it once the members injector has run on it. create is a static
 * shortcut producing the same factory.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UnreadModelFactory implements  Factory<UnreadModel> {
    /**
     * Applied to every model this factory builds, right after its constructor.
     */
    private final  MembersInjector<UnreadModel> membersInjector;

    private final  Provider<RepositoryManager> repositoryManagerProvider;

    private final  Provider<Gson> gsonProvider;

    private final  Provider<Application> applicationProvider;

    public UnreadModelFactory (
            MembersInjector<UnreadModel> membersInjector,
            Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // With assertions disabled these lines check nothing, so nulls may still be stored.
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
    public UnreadModel get() {
        // Each call creates its own model from the current provider values, read left to right.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UnreadModel(
                        repositoryManagerProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    public static Factory<UnreadModel> create(
            MembersInjector<UnreadModel> membersInjector,
            Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new UnreadModelFactory(
                membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
