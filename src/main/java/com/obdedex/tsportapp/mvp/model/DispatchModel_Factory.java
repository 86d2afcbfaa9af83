/*
 * Dagger factory for DispatchModel. Each get() call reads the RepositoryManager, Gson and
 * Application providers, constructs a new DispatchModel with those values in that order, and then
 * passes it through the members injector. The static create method is the usual way to obtain one
 * of these factories.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DispatchModel_Factory implements Factory<DispatchModel> {
    private final MembersInjector<DispatchModel> membersInjector;
    /**
     * Provides the RepositoryManager handed to the DispatchModel constructor.
     */
    private final Provider<RepositoryManager> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public DispatchModel_Factory(MembersInjector<DispatchModel> membersInjector,
                                 Provider<RepositoryManager> contextProvider,
                                 Provider<Gson> gsonProvider,
                                 Provider<Application> applicationProvider) {
        // The asserts are evaluated only with assertions enabled, so in a normal run a null
        // argument is stored and fails later when get() dereferences it.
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
    public DispatchModel get() {
        // Member injection is applied to the already-constructed object, and
        // MembersInjectors.injectMembers returns that same instance.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DispatchModel(
                        contextProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Thin static wrapper around the constructor, keeping the argument order.
     */
    public static Factory<DispatchModel> create(MembersInjector<DispatchModel> membersInjector,
                                            Provider<RepositoryManager> contextProvider,
                                            Provider<Gson> gsonProvider,
                                            Provider<Application> applicationProvider) {
        return new DispatchModel_Factory(membersInjector, contextProvider, gsonProvider, applicationProvider);
    }

}
