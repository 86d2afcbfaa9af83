/*
 * Dagger factory for DispatchedTasksModel3. On every get() it reads a RepositoryManager, a Gson
 * and an Application from their providers and constructs a new model with them. It then lets the
 * members injector fill injected fields on that instance before returning it. create() is the
 * static entry that wraps the four dependencies in a new factory.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DispatchedTasksModelFactory2 implements Factory<DispatchedTasksModel3> {
  private final MembersInjector<DispatchedTasksModel3> membersInjector;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DispatchedTasksModelFactory2(
      MembersInjector<DispatchedTasksModel3> membersInjector,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These checks only take effect when assertions are enabled. Without them a null provider is
    // stored here and only throws when get() dereferences it.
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
  public DispatchedTasksModel3 get() {
    // Providers are asked again on each call, so every call yields a separate model instance.
    // Constructor injection happens before members injection.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DispatchedTasksModel3(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * This adds nothing beyond the constructor; it returns the wrapper typed as Factory.
   */
  public static Factory<DispatchedTasksModel3> create(
      MembersInjector<DispatchedTasksModel3> membersInjector,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DispatchedTasksModelFactory2(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
