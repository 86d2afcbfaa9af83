/*
 * Dagger factory that produces TaskQueryModel instances. On each get() it reads a
 * RepositoryManager, a Gson and an Application from its providers and passes them to the
 * TaskQueryModel constructor. It then hands the new object to the members injector and returns it.
 * create() only wraps the four dependencies in a new factory.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ModelProviderFactory implements Factory<TaskQueryModel> {
  private final MembersInjector<TaskQueryModel> membersInjector;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ModelProviderFactory(
      MembersInjector<TaskQueryModel> membersInjector,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These null checks are active only with assertions enabled. With them off, a null provider is
    // stored and surfaces as a NullPointerException once get() uses it.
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
  public TaskQueryModel get() {
    // Providers are read on every call, so each get() returns a separate TaskQueryModel.
    // Constructor arguments come first, members injection second.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TaskQueryModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }

  public static Factory<TaskQueryModel> create(
      MembersInjector<TaskQueryModel> membersInjector,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // This returns a new wrapper; no instance is created or cached until get() is called.
    return new ModelProviderFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
