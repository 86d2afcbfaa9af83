/*
 * Makes NoticeModel instances on demand. It holds a members injector and providers for the
 * repository manager, Gson and Application, all given at construction. Every get call pulls a
 * value from each provider, builds a new model, and returns it after the members injector has
 * processed it. create is a static route to the same constructor.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NoticeModelFactory implements  Factory<NoticeModel> {
    /**
     * Used once per new model to fill members that the constructor leaves alone.
     */
    private final  MembersInjector<NoticeModel> membersInjector;

    private final  Provider<RepositoryManager> repositoryManagerProvider;

    private final  Provider<Gson> gsonProvider;

    private final  Provider<Application> applicationProvider;

    public NoticeModelFactory (
            MembersInjector<NoticeModel> membersInjector,
            Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // These assertions do nothing unless assertions are enabled, so a null argument can still
        // reach the fields.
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
    public NoticeModel get() {
        // Provider values are read left to right on each call, and a fresh model is returned every
        // time.
        return MembersInjectors.injectMembers(
                membersInjector,
                new NoticeModel(
                        repositoryManagerProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    public static Factory<NoticeModel> create(
            MembersInjector<NoticeModel> membersInjector,
            Provider<RepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new NoticeModelFactory(
                membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
