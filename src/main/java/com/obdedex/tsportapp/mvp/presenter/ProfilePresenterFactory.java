/*
 * Creates AppPresenter instances for Dagger from HomeContract's model and View2, plus an
 * RxErrorHandler, the Application and an AppManager. get forwards to newPresenter, which fetches
 * one value from each provider, passes them to the AppPresenter constructor and then runs the
 * members injector on the result. No presenter is kept, so each call returns a new one.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.HomeContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProfilePresenterFactory
  implements Factory
{
  /**
   * Raw Factory override; the Object it returns is the AppPresenter built by newPresenter.
   */
  @Override
  public Object get()
  {
    return newPresenter();
  }

  private final MembersInjector<AppPresenter> membersInjector;
  private final Provider<HomeContract.Model> modelProvider;
  private final Provider<HomeContract.View2> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> cacheManagerProvider;

  public ProfilePresenterFactory(MembersInjector<AppPresenter> membersInjector,
                                 Provider<HomeContract.Model> modelProvider,
                                 Provider<HomeContract.View2> viewProvider,
                                 Provider<RxErrorHandler> errorHandlerProvider,
                                 Provider<Application> applicationProvider,
                                 Provider<AppManager> cacheManagerProvider) {
    // Each assert guards one argument, but only when assertions are enabled at runtime.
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
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * The constructor receives model, View2, error handler, application and AppManager in that
   * order. Members injection runs afterwards on the same object.
   */
  public AppPresenter newPresenter() {
    return MembersInjectors
        .injectMembers(
            membersInjector,
            new AppPresenter(
                modelProvider.get(),
                viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                cacheManagerProvider.get()));
  }

  /**
   * Returns the factory typed as Factory<AppPresenter>, which the raw class does not declare
   * itself.
   */
  public static Factory<AppPresenter> create(
      MembersInjector<AppPresenter> membersInjector,
      Provider<HomeContract.Model> modelProvider,
      Provider<HomeContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> cacheManagerProvider) {
    return new ProfilePresenterFactory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        cacheManagerProvider);
  }
}
