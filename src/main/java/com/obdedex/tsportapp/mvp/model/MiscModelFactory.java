/*
 * Produces a new MiscModel every time get is called. The three providers are each asked for a
 * value in argument order, and the finished model passes through the members injector, which
 * returns the same object. create wraps the constructor so callers can obtain the factory through
 * a static method.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MiscModelFactory implements  Factory<MiscModel> {
  private final  MembersInjector<MiscModel> membersInjector;

  private final  Provider<RepositoryManager> repositoryManagerProvider;

  private final  Provider<Gson> gsonProvider;

  private final  Provider<Application> applicationProvider;

  public MiscModelFactory (
       MembersInjector<MiscModel> membersInjector,
       Provider<RepositoryManager> repositoryManagerProvider,
       Provider<Gson> gsonProvider,
       Provider<Application> applicationProvider) {
    // Effective only with assertions enabled; otherwise null inputs pass through this constructor
    // as they are.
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
  public MiscModel get() {
    // Nothing is reused between calls; each call builds and injects a separate model.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MiscModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }

  public static Factory<MiscModel> create(
       MembersInjector<MiscModel> membersInjector,
       Provider<RepositoryManager> repositoryManagerProvider,
       Provider<Gson> gsonProvider,
       Provider<Application> applicationProvider) {
    return new MiscModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
