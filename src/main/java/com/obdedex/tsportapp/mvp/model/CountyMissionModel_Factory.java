/*
 * Dagger factory for CountyMissionModel. get() takes a RepositoryManager, a Gson and an
 * Application from its three providers and passes them to the model's constructor. It then runs
 * the members injector on the new object before returning it. Each get() call builds a fresh
 * model, and whether the provided objects are shared depends on how those providers are scoped.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CountyMissionModel_Factory implements Factory<CountyMissionModel> {
    private final MembersInjector<CountyMissionModel> membersInjector;
    /**
     * Supplies the RepositoryManager that becomes the model's first constructor argument.
     */
    private final Provider<RepositoryManager> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public CountyMissionModel_Factory(MembersInjector<CountyMissionModel> membersInjector,
                                      Provider<RepositoryManager> contextProvider,
                                      Provider<Gson> gsonProvider,
                                      Provider<Application> applicationProvider) {
        // These checks are assert statements, so they run only when the JVM has assertions
        // enabled; otherwise a null provider surfaces as a NullPointerException in get().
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
    public CountyMissionModel get() {
        // The constructor runs first and member injection second, so no injected field is set yet
        // while the constructor body executes.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CountyMissionModel(
                        contextProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Static creation point that forwards its arguments, in the same order, to the constructor.
     */
    public static Factory<CountyMissionModel> create(MembersInjector<CountyMissionModel> membersInjector,
                                                 Provider<RepositoryManager> contextProvider,
                                                 Provider<Gson> gsonProvider,
                                                 Provider<Application> applicationProvider) {
        return new CountyMissionModel_Factory(membersInjector, contextProvider, gsonProvider, applicationProvider);
    }

}
