/*
 * Dagger factory for TaskStaticsPresenter. It keeps six providers, and each get() builds a new
 * presenter from new provider values before applying members injection. create() is the static
 * form used by wiring code.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.TaskStaticsContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskStaticsPresenter_Factory implements Factory<TaskStaticsPresenter> {

  /**
   * Runs after construction, so injected members are unset while TaskStaticsPresenter's
   * constructor executes.
   */
  private final MembersInjector<TaskStaticsPresenter> membersInjector;
  private final Provider<TaskStaticsContract.Model> modelProvider;
  private final Provider<TaskStaticsContract.View2> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> appManagerProvider;

  public TaskStaticsPresenter_Factory(
      MembersInjector<TaskStaticsPresenter> membersInjector,
      Provider<TaskStaticsContract.Model> modelProvider,
      Provider<TaskStaticsContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // Enforced only with assertions enabled. Otherwise a null provider stays stored and throws a
    // NullPointerException from get().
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
  public TaskStaticsPresenter get() {
    // Calls get() once per provider, in argument order. Whether the instances are shared or new
    // depends on each provider's scoping.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TaskStaticsPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Returns a new factory on each call; nothing is cached between create calls.
   */
  public static Factory<TaskStaticsPresenter> create(
      MembersInjector<TaskStaticsPresenter> membersInjector,
      Provider<TaskStaticsContract.Model> modelProvider,
      Provider<TaskStaticsContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new TaskStaticsPresenter_Factory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
