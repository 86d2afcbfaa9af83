/*
 * Dagger factory for TransportDataModel. Each get() call constructs a new model from one
 * RepositoryManager, one Gson and one Application taken from the providers. It then passes the
 * model through the members injector before returning it. The static create method wraps the
 * constructor.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TransportDataModel_Factory implements Factory<TransportDataModel> {
    private final MembersInjector<TransportDataModel> membersInjector;
    /**
     * Supplies the RepositoryManager that TransportDataModel uses to look up CommonApi.
     */
    private final Provider<RepositoryManager> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public TransportDataModel_Factory (MembersInjector<TransportDataModel> membersInjector,
                                  Provider<RepositoryManager> contextProvider,
                                  Provider<Gson> gsonProvider,
                                  Provider<Application> applicationProvider) {
        // These are assert statements and do nothing unless the JVM runs with assertions enabled,
        // in which case a null argument throws AssertionError here.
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
    public TransportDataModel get() {
        // Construction comes before member injection, so injected fields cannot be used from the
        // constructor.
        return MembersInjectors.injectMembers(
                membersInjector,
                new TransportDataModel(
                        contextProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Static helper returning a new factory built from the same four arguments.
     */
    public static Factory<TransportDataModel> create(MembersInjector<TransportDataModel> membersInjector,
                                            Provider<RepositoryManager> contextProvider,
                                            Provider<Gson> gsonProvider,
                                            Provider<Application> applicationProvider) {
        return new TransportDataModel_Factory(membersInjector, contextProvider, gsonProvider, applicationProvider);
    }
}
