package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Creates PrepareCreateTaskModel for dependency injection. Each get() returns a new model, and the
 * factory itself holds none.
 */
public final class PrepareCreateTaskModelFactory implements Factory<PrepareCreateTaskModel> {
  private final MembersInjector<PrepareCreateTaskModel> membersInjector;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PrepareCreateTaskModelFactory(
      MembersInjector<PrepareCreateTaskModel> membersInjector,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Asserts only check when they are enabled. Otherwise a null provider passes here and fails at
    // the first get().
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
  public PrepareCreateTaskModel get() {
    // The providers are read left to right into the constructor. Member injection then completes
    // the same object before it is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PrepareCreateTaskModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<PrepareCreateTaskModel> create(
      MembersInjector<PrepareCreateTaskModel> membersInjector,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PrepareCreateTaskModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
