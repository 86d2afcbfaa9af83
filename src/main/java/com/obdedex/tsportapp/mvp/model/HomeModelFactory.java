/*
 * Dagger factory for HomeModel. Each get() takes a RepositoryManager, a Gson and an Application
 * from the stored providers and constructs a fresh HomeModel. It runs the members injector on that
 * instance before returning it. create() simply builds a factory around the four dependencies.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class HomeModelFactory implements Factory<HomeModel> {
  private final MembersInjector<HomeModel> membersInjector;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public HomeModelFactory(
      MembersInjector<HomeModel> membersInjector,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These checks only run when assertions are enabled. Otherwise a null provider is accepted
    // here and fails later inside get().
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
  public HomeModel get() {
    // This builds a new model on every call. The constructor receives the three provided values,
    // and field injection follows on the same object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HomeModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<HomeModel> create(
      MembersInjector<HomeModel> membersInjector,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // This is a static shortcut to the constructor that returns the factory as Factory<HomeModel>.
    return new HomeModelFactory(membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
