/*
 * Builds UserInfoPresenter instances from UserContract's model and View2, an RxErrorHandler, the
 * Application and an AppManager. All six dependencies are fixed when the factory is made. Each get
 * runs newPresenter, which takes a fresh value from every provider, constructs the presenter and
 * then runs member injection on it, so every call returns a distinct presenter.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.UserContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserInfoPresenterFactory implements Factory
{
  /**
   * The Object return type comes from implementing the raw Factory; the value is newPresenter's
   * result.
   */
  @Override
  public Object get() {
    return newPresenter();
  }

  private final MembersInjector<UserInfoPresenter> membersInjector;
  private final Provider<UserContract.Model> modelProvider;
  private final Provider<UserContract.View2> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> cacheManagerProvider;

  public UserInfoPresenterFactory(MembersInjector<UserInfoPresenter> membersInjector,
                                 Provider<UserContract.Model> modelProvider,
                                 Provider<UserContract.View2> viewProvider,
                                 Provider<RxErrorHandler> errorHandlerProvider,
                                 Provider<Application> applicationProvider,
                                 Provider<AppManager> cacheManagerProvider) {
    // These asserts check for null only when assertions are enabled; in a default runtime they do
    // not throw.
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
   * Argument order follows the UserInfoPresenter constructor: model, View2, handler, application,
   * AppManager. injectMembers runs after construction and returns the same instance.
   */
  public UserInfoPresenter newPresenter() {
    return MembersInjectors
        .injectMembers(
            membersInjector,
            new UserInfoPresenter(
                modelProvider.get(),
                viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                cacheManagerProvider.get()));
  }

  /**
   * Static creation method that returns this factory typed as Factory<UserInfoPresenter>.
   */
  public static Factory<UserInfoPresenter> create(
      MembersInjector<UserInfoPresenter> membersInjector,
      Provider<UserContract.Model> modelProvider,
      Provider<UserContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> cacheManagerProvider) {
    return new UserInfoPresenterFactory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        cacheManagerProvider);
  }
}
