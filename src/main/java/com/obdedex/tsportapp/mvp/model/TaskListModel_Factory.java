/*
 * Dagger factory for TaskListModel. Each get() call takes a RepositoryManager, Gson and
 * Application from its providers, constructs a new model, and runs member injection on it. The
 * providers' own scoping decides whether those values are shared between models.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TaskListModel_Factory implements Factory<TaskListModel> {
    private final MembersInjector<TaskListModel> membersInjector;
    /**
     * Provides the RepositoryManager passed to the TaskListModel constructor.
     */
    private final Provider<RepositoryManager> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public TaskListModel_Factory(MembersInjector<TaskListModel> membersInjector,
                                 Provider<RepositoryManager> contextProvider,
                                 Provider<Gson> gsonProvider,
                                 Provider<Application> applicationProvider) {
        // The assert statements have effect only with assertions enabled; without them, null
        // providers are stored and throw when get() runs.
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
    public TaskListModel get() {
        // injectMembers runs after construction and returns the same instance it was given.
        return MembersInjectors.injectMembers(
                membersInjector,
                new TaskListModel(
                        contextProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    /**
     * Static shortcut that forwards its four arguments to the constructor.
     */
    public static Factory<TaskListModel> create(MembersInjector<TaskListModel> membersInjector,
                                            Provider<RepositoryManager> contextProvider,
                                            Provider<Gson> gsonProvider,
                                            Provider<Application> applicationProvider) {
        return new TaskListModel_Factory(membersInjector, contextProvider, gsonProvider, applicationProvider);
    }

}
