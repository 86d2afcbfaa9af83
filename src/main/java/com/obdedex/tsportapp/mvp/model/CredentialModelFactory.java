/*
 * Builds CredentialModel objects from a members injector and three providers: repository manager,
 * Gson and Application. Every get call creates a fresh model from current provider values and runs
 * the members injector on it before returning it. The static create method passes its four
 * arguments straight to the constructor.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CredentialModelFactory implements  Factory<CredentialModel> {
  /**
   * Runs on each new model after its constructor, covering members the constructor does not set.
   */
  private final  MembersInjector<CredentialModel> membersInjector;

  private final  Provider<RepositoryManager> repositoryManagerProvider;

  private final  Provider<Gson> gsonProvider;

  private final  Provider<Application> applicationProvider;

  public CredentialModelFactory (
       MembersInjector<CredentialModel> membersInjector,
       Provider<RepositoryManager> repositoryManagerProvider,
       Provider<Gson> gsonProvider,
       Provider<Application> applicationProvider) {
    // Java assertions run only when enabled, so with them off a null argument is stored without
    // complaint.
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
  public CredentialModel get() {
    // Arguments are evaluated left to right: repository manager, then Gson, then Application.
    // injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CredentialModel(
            repositoryManagerProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()));
  }

  public static Factory<CredentialModel> create(
       MembersInjector<CredentialModel> membersInjector,
       Provider<RepositoryManager> repositoryManagerProvider,
       Provider<Gson> gsonProvider,
       Provider<Application> applicationProvider) {
    return new CredentialModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
