/*
 * Builds CommonTaskDetailPresenter instances for Dagger. The providers given to create or to the
 * constructor are kept in final fields, and each get call goes through newPresenter. newPresenter
 * pulls a fresh value from each of the five providers, passes them to the presenter's constructor,
 * and then runs the members injector on the new object. No instance is cached, so every call
 * yields a new presenter.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.MissionContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommonTaskDetailPresenterFactory implements Factory
{
  /**
   * Implements the raw Factory type, so the result is typed Object; it is the same presenter that
   * newPresenter returns.
   */
  @Override
  public Object get() {
    return newPresenter();
  }

  private final MembersInjector<CommonTaskDetailPresenter> membersInjector;
  private final Provider<MissionContract.Model> modelProvider;
  private final Provider<MissionContract.View2> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> cacheManagerProvider;

  public CommonTaskDetailPresenterFactory(MembersInjector<CommonTaskDetailPresenter> membersInjector,
                              Provider<MissionContract.Model> modelProvider,
                              Provider<MissionContract.View2> viewProvider,
                              Provider<RxErrorHandler> errorHandlerProvider,
                              Provider<Application> applicationProvider,
                              Provider<AppManager> cacheManagerProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored anyway and fails later with a NullPointerException when newPresenter calls get on it.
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
   * Constructor arguments are passed in the order model, view, error handler, application,
   * AppManager. injectMembers then fills any injected members and returns that same instance.
   */
  public CommonTaskDetailPresenter newPresenter() {
    return MembersInjectors
        .injectMembers(
            membersInjector,
            new CommonTaskDetailPresenter(
                modelProvider.get(),
                viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                cacheManagerProvider.get()));
  }

  /**
   * Static entry point with the same effect as the constructor, but typed as
   * Factory<CommonTaskDetailPresenter>.
   */
  public static Factory<CommonTaskDetailPresenter> create(
      MembersInjector<CommonTaskDetailPresenter> membersInjector,
      Provider<MissionContract.Model> modelProvider,
      Provider<MissionContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> cacheManagerProvider) {
    return new CommonTaskDetailPresenterFactory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        cacheManagerProvider);
  }
}
