/*
 * Builds RoutePresenter objects for Dagger from providers of the idle model and view, an error
 * handler, the application and an app manager, plus a MembersInjector. Every get() pulls one value
 * from each provider, creates a new presenter and injects its members. create is a static wrapper
 * that calls the constructor with the same arguments.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.IdleContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RoutePresenterFactory implements Factory {
  private final MembersInjector<RoutePresenter> membersInjector;

  private final Provider<IdleContract.IdleModel> modelProvider;

  private final Provider<IdleContract.IdleView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.dravator.xinhuasdk.manager.AppManager> appManagerProvider;

  public RoutePresenterFactory(
      MembersInjector<RoutePresenter> membersInjector,
      Provider<IdleContract.IdleModel> modelProvider,
      Provider<IdleContract.IdleView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.dravator.xinhuasdk.manager.AppManager> appManagerProvider) {
    // The null checks are plain asserts, so they are skipped unless the JVM runs with assertions
    // enabled. In that case a null provider fails only when get() calls it.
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
  public RoutePresenter get() {
    // The arguments are evaluated left to right, from modelProvider to appManagerProvider, on
    // every call. Each result is therefore a new RoutePresenter, and member injection happens
    // after it is constructed.
    return MembersInjectors.injectMembers(membersInjector, new RoutePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get()));
  }

  public static Factory<RoutePresenter> create(
      MembersInjector<RoutePresenter> membersInjector,
      Provider<IdleContract.IdleModel> modelProvider,
      Provider<IdleContract.IdleView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.dravator.xinhuasdk.manager.AppManager> appManagerProvider) {
    return new RoutePresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }
}
