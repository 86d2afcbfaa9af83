package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Each get() call constructs a fresh MissionModel. Reuse has to be arranged by whatever wraps this
 * factory.
 */
public final class MissionModel_Factory implements Factory<MissionModel> {
    private final MembersInjector<MissionModel> membersInjector;
    /**
     * Holds the RepositoryManager source, used as the model's first constructor argument.
     */
    private final Provider<RepositoryManager> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public MissionModel_Factory(MembersInjector<MissionModel> membersInjector,
                                Provider<RepositoryManager> contextProvider,
                                Provider<Gson> gsonProvider,
                                Provider<Application> applicationProvider) {
        // These checks only run with assertions enabled. A null provider would otherwise go
        // unnoticed until get().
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
    public MissionModel get() {
        // The model is built first and then injected through membersInjector. Member injection
        // cannot run before the constructor.
        return MembersInjectors.injectMembers(
                membersInjector,
                new MissionModel(
                        contextProvider.get(),
                        gsonProvider.get(),
                        applicationProvider.get()));
    }

    public static Factory<MissionModel> create(MembersInjector<MissionModel> membersInjector,
                                           Provider<RepositoryManager> contextProvider,
                                           Provider<Gson> gsonProvider,
                                           Provider<Application> applicationProvider) {
        return new MissionModel_Factory(membersInjector, contextProvider, gsonProvider, applicationProvider);
    }

}
