/*
 * Creates TaskDealModel instances whenever get is called. It keeps a members injector and
 * providers for the repository manager, Gson and Application. Each get reads all three providers,
 * constructs a new model and lets the members injector process it before returning it. create
 * offers the same construction through a static method.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TaskDealModelFactory implements  Factory<TaskDealModel> {
  /**
   * Runs against each new model after construction and returns it unchanged.
   */
  private final  MembersInjector<TaskDealModel> membersInjector;

  private final  Provider<RepositoryManager> repositoryManagerProvider;

  private final  Provider<Gson> gsonProvider;

  private final  Provider<Application> applicationProvider;

  public TaskDealModelFactory (
       MembersInjector<TaskDealModel> membersInjector,
       Provider<RepositoryManager> repositoryManagerProvider,
       Provider<Gson> gsonProvider,
       Provider<Application> applicationProvider) {
    // Only active with assertions enabled; without them null arguments are accepted silently.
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
  public TaskDealModel get() {
    // No caching here: every call produces a distinct model.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TaskDealModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }

  public static Factory<TaskDealModel> create(
       MembersInjector<TaskDealModel> membersInjector,
       Provider<RepositoryManager> repositoryManagerProvider,
       Provider<Gson> gsonProvider,
       Provider<Application> applicationProvider) {
    return new TaskDealModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
