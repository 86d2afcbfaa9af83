/*
 * Creates MessageModel objects for injection. The constructor stores a members injector and
 * providers for the repository manager, Gson and Application. get builds a new model from whatever
 * those providers return at that moment, then hands it to the members injector before returning
 * it. create is a static equivalent of the constructor.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageModelFactory implements  Factory<MessageModel> {
    /**
     * Applied to each model right after construction; injectMembers gives back the same object.
     */
    private final  MembersInjector<MessageModel> membersInjector;

    private final  Provider<RepositoryManager> repositoryManagerProvider;

    private final  Provider<Gson> gsonProvider;

    private final  Provider<Application> applicationProvider;

    public MessageModelFactory (
            MembersInjector<MessageModel> membersInjector,
            Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // Null checks that fire only with Java assertions enabled; with them off a null is stored
        // unchanged.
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
    public MessageModel get() {
        // No instance is cached: each call queries all three providers, left to right, and builds
        // a separate model.
        return MembersInjectors.injectMembers(
                membersInjector,
                new MessageModel(
                        repositoryManagerProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    public static Factory<MessageModel> create(
            MembersInjector<MessageModel> membersInjector,
            Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new MessageModelFactory(
                membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
