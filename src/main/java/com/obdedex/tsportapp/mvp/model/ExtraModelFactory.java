/*
 * Supplies new ExtraModel instances on every get call. Each one is built from fresh values of the
 * repository manager, Gson and Application providers, then passed through the members injector,
 * which returns that same object. The static create factory method does nothing beyond calling the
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

public final class ExtraModelFactory implements  Factory<ExtraModel> {
  private final  MembersInjector<ExtraModel> membersInjector;

  private final  Provider<RepositoryManager> repositoryManagerProvider;

  private final  Provider<Gson> gsonProvider;

  private final  Provider<Application> applicationProvider;

  public ExtraModelFactory (
       MembersInjector<ExtraModel> membersInjector,
       Provider<RepositoryManager> repositoryManagerProvider,
       Provider<Gson> gsonProvider,
       Provider<Application> applicationProvider) {
    // These checks exist only while assertions are enabled; otherwise null providers or a null
    // injector are kept as given.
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
  public ExtraModel get() {
    // A new model is built on every call, with no caching, so two calls never share an ExtraModel.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ExtraModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }

  public static Factory<ExtraModel> create(
       MembersInjector<ExtraModel> membersInjector,
       Provider<RepositoryManager> repositoryManagerProvider,
       Provider<Gson> gsonProvider,
       Provider<Application> applicationProvider) {
    return new ExtraModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
