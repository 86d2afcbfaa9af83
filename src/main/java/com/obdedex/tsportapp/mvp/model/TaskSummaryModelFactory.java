/*
 * Dagger factory for TaskSummaryModel. On each get() it reads a RepositoryManager, a Gson and an
 * Application from its providers and constructs a new model. It then passes the instance through
 * the members injector and returns it. create() is a static entry that just wraps the four
 * dependencies in a new factory.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TaskSummaryModelFactory implements Factory<TaskSummaryModel> {
  private final MembersInjector<TaskSummaryModel> membersInjector;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public TaskSummaryModelFactory(
      MembersInjector<TaskSummaryModel> membersInjector,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These checks run only when assertions are enabled. With them off, a null provider is
    // accepted and fails with a NullPointerException inside get().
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
  public TaskSummaryModel get() {
    // No instance is cached, so every call builds a fresh TaskSummaryModel. Constructor injection
    // is followed by members injection on that same object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TaskSummaryModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<TaskSummaryModel> create(
      MembersInjector<TaskSummaryModel> membersInjector,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // This adds nothing beyond the constructor; it exposes the wrapper as
    // Factory<TaskSummaryModel>.
    return new TaskSummaryModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
