/*
 * Builds OpinionsAddPresenter objects for Dagger from the profile model and view providers, an
 * error handler, the application and an app manager. The constructor stores these providers with a
 * MembersInjector. Each get() pulls one value from every provider, constructs a new presenter and
 * then injects its members. create is a static wrapper around the same constructor.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.ProfileContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OpinionsAddPresenterFactory implements Factory {
  private final MembersInjector<OpinionsAddPresenter> membersInjector;

  private final Provider<ProfileContract.ProfileModel> modelProvider;

  private final Provider<ProfileContract.ProfileView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.dravator.xinhuasdk.manager.AppManager> appManagerProvider;

  public OpinionsAddPresenterFactory(
      MembersInjector<OpinionsAddPresenter> membersInjector,
      Provider<ProfileContract.ProfileModel> modelProvider,
      Provider<ProfileContract.ProfileView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.dravator.xinhuasdk.manager.AppManager> appManagerProvider) {
    // The null checks are asserts, so they only take effect when assertions are enabled. Without
    // them, a missing provider surfaces later, as a failure inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public OpinionsAddPresenter get() {
    // The arguments are evaluated left to right, so the providers are called model first and
    // appManager last. Each call builds a new OpinionsAddPresenter, and member injection runs on
    // it only after construction.
    return MembersInjectors.injectMembers(membersInjector, new OpinionsAddPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get()));
  }

  public static Factory<OpinionsAddPresenter> create(
      MembersInjector<OpinionsAddPresenter> membersInjector,
      Provider<ProfileContract.ProfileModel> modelProvider,
      Provider<ProfileContract.ProfileView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.dravator.xinhuasdk.manager.AppManager> appManagerProvider) {
    return new OpinionsAddPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }
}
