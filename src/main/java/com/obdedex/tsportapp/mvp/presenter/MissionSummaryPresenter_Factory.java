/*
 * Dagger factory for MissionSummaryPresenter. get() does no caching: every call builds a new
 * presenter from newly requested provider values and then applies members injection. create() is
 * the static form that wiring code uses.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.MissionSummaryContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MissionSummaryPresenter_Factory implements Factory<MissionSummaryPresenter> {

  /**
   * Runs after the constructor, so members it injects are not available while
   * MissionSummaryPresenter's constructor executes.
   */
  private final MembersInjector<MissionSummaryPresenter> membersInjector;
  private final Provider<MissionSummaryContract.Model> modelProvider;
  private final Provider<MissionSummaryContract.View2> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> appManagerProvider;

  public MissionSummaryPresenter_Factory(
      MembersInjector<MissionSummaryPresenter> membersInjector,
      Provider<MissionSummaryContract.Model> modelProvider,
      Provider<MissionSummaryContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // These null checks apply only when assertions are enabled. Otherwise a null provider surfaces
    // as a NullPointerException on the first get().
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
  public MissionSummaryPresenter get() {
    // Provider values are fetched in argument order, model first. Each get() here asks every
    // provider again, so the providers' scoping decides whether instances are shared.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MissionSummaryPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Equivalent to the public constructor, but it returns the Factory interface type.
   */
  public static Factory<MissionSummaryPresenter> create(
      MembersInjector<MissionSummaryPresenter> membersInjector,
      Provider<MissionSummaryContract.Model> modelProvider,
      Provider<MissionSummaryContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new MissionSummaryPresenter_Factory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
