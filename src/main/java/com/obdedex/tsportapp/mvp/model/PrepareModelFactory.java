/*
 * Dagger factory for PrepareModel2. Every get() takes a RepositoryManager, a Gson and an
 * Application from its providers and constructs a new PrepareModel2. It runs the members injector
 * on that instance before returning it. create() only wraps the four dependencies in a new
 * factory.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PrepareModelFactory implements Factory<PrepareModel2> {
  private final MembersInjector<PrepareModel2> membersInjector;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PrepareModelFactory(
      MembersInjector<PrepareModel2> membersInjector,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These checks apply only when assertions are enabled. Otherwise a null provider is stored and
    // only throws when get() calls it.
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
  public PrepareModel2 get() {
    // Each call produces its own instance. The constructor receives the provided values, then
    // injected members are filled on the same object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PrepareModel2(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<PrepareModel2> create(
      MembersInjector<PrepareModel2> membersInjector,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // This is a static shortcut that returns the new factory typed as Factory<PrepareModel2>.
    return new PrepareModelFactory(membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
