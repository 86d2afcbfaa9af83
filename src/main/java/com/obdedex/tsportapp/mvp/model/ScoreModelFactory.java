/*
 * Builds ScoreModel objects for Dagger. get asks each provider for its value, constructs the model
 * from the repository manager, Gson and Application, and runs member injection on it. The injector
 * then returns the same object. create is the static way to obtain this factory from the four
 * inputs.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScoreModelFactory implements Factory<ScoreModel> {
   private final MembersInjector<ScoreModel> membersInjector;

  private final Provider<RepositoryManager> repositoryManager;

  private final Provider<Gson> gson;

  private final Provider<Application> application;

  public ScoreModelFactory(
      MembersInjector<ScoreModel> membersInjector,
      Provider<RepositoryManager> repositoryManager,
      Provider<Gson> gson,
      Provider<Application> application) {
    // The asserts do nothing unless assertions are enabled. In that case a null provider is kept
    // and fails inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryManager != null;
    this.repositoryManager = repositoryManager;
    assert gson != null;
    this.gson = gson;
    assert application != null;
    this.application = application;
  }

  @Override
  public ScoreModel get() {
    // Every call resolves the providers anew and returns a separate ScoreModel.
    return MembersInjectors.injectMembers(
    		membersInjector, new ScoreModel(repositoryManager.get(), gson.get(), application.get()));
  }

  public static Factory<ScoreModel> create(
      MembersInjector<ScoreModel> membersInjector,
      Provider<RepositoryManager> repositoryManager,
      Provider<Gson> gson,
      Provider<Application> application) {
    return new ScoreModelFactory(membersInjector, repositoryManager, gson, application);
  }
}
