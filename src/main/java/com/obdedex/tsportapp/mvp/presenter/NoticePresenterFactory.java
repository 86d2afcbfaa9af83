/*
 * Builds NoticePresenter objects for Dagger. The constructor stores one Provider for each
 * presenter constructor argument, plus a MembersInjector. Each get() asks every provider for a
 * value, creates a new presenter and then runs member injection on it. The static create method
 * wraps the same six arguments. The stored providers are the only state shared between calls.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.NoticeContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NoticePresenterFactory implements Factory {
  private final MembersInjector<NoticePresenter> membersInjector;

  private final Provider<NoticeContract.NoticeModel> modelProvider;

  private final Provider<NoticeContract.NoticeView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.dravator.xinhuasdk.manager.AppManager> appManagerProvider;

  public NoticePresenterFactory(
      MembersInjector<NoticePresenter> membersInjector,
      Provider<NoticeContract.NoticeModel> modelProvider,
      Provider<NoticeContract.NoticeView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.dravator.xinhuasdk.manager.AppManager> appManagerProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null is stored
    // without complaint and fails later, when get() calls it.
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
  public NoticePresenter get() {
    // Java evaluates the arguments left to right, so the providers are called in order: model,
    // view, errorHandler, application, appManager. This happens on every call, so each get()
    // returns a distinct presenter, and member injection starts only after the constructor has
    // returned.
    return MembersInjectors.injectMembers(membersInjector, new NoticePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get()));
  }

  public static Factory<NoticePresenter> create(
      MembersInjector<NoticePresenter> membersInjector,
      Provider<NoticeContract.NoticeModel> modelProvider,
      Provider<NoticeContract.NoticeView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.dravator.xinhuasdk.manager.AppManager> appManagerProvider) {
    return new NoticePresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }
}
