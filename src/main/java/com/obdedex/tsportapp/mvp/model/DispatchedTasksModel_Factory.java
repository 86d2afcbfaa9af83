/*
 * Dagger factory whose product is DispatchedTasksModel2. get() draws one value from each of the
 * RepositoryManager, Gson and Application providers, builds a new model with them, and runs the
 * members injector on it before returning. Every call yields a separate model instance.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DispatchedTasksModel_Factory implements Factory<DispatchedTasksModel2> {
    private final MembersInjector<DispatchedTasksModel2> membersInjector;
    /**
     * Supplies the RepositoryManager passed as the first constructor argument.
     */
    private final Provider<RepositoryManager> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public DispatchedTasksModel_Factory(MembersInjector<DispatchedTasksModel2> membersInjector,
                                        Provider<RepositoryManager> contextProvider,
                                        Provider<Gson> gsonProvider,
                                        Provider<Application> applicationProvider) {
        // Because these are assert statements, they are skipped unless assertions are enabled at
        // runtime, and then null arguments pass straight into the fields.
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
    public DispatchedTasksModel2 get() {
        // Providers are queried in the order RepositoryManager, Gson, Application, matching the
        // DispatchedTasksModel2 constructor's parameter order.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DispatchedTasksModel2(
                        contextProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Static factory method that just calls the constructor with the same arguments.
     */
    public static Factory<DispatchedTasksModel2> create(MembersInjector<DispatchedTasksModel2> membersInjector,
                                                    Provider<RepositoryManager> contextProvider,
                                                    Provider<Gson> gsonProvider,
                                                    Provider<Application> applicationProvider) {
        return new DispatchedTasksModel_Factory(membersInjector, contextProvider, gsonProvider, applicationProvider);
    }

}
