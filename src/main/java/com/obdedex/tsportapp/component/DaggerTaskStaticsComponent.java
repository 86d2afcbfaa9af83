/*
 * Provides the objects a TaskStaticsFragment needs. A Builder gathers a TaskStaticsModule and an
 * SDK ActivityComponent, then the constructor runs initialize. That method links Provider objects
 * in order: SDK accessors, a TaskStaticsModel, the module's service and view, and a
 * TaskStaticsPresenter. The model, service, view and presenter pass through DoubleCheck, so each
 * is created once per component. The SDK forwarding providers call the ActivityComponent anew for
 * each request. inject relies on that chain being complete, so it is usable only after build.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.TaskStaticsModule;
import com.obdedex.tsportapp.di.module.TaskStaticsModuleProvideServiceFactory;
import com.obdedex.tsportapp.di.module.TaskStaticsModuleProvideViewFactory;
import com.obdedex.tsportapp.mvp.contract.TaskStaticsContract;
import com.obdedex.tsportapp.mvp.model.TaskStaticsModel;
import com.obdedex.tsportapp.mvp.model.TaskStaticsModelFactory;
import com.obdedex.tsportapp.mvp.presenter.TaskStaticsPresenter;
import com.obdedex.tsportapp.mvp.presenter.TaskStaticsPresenter_Factory;
import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskStaticsFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskStaticsFragmentMembersInjector;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each field below is written once, inside initialize, and stays fixed for the life of the
 * component.
 */
public final class DaggerTaskStaticsComponent implements TaskStaticsComponent {
  /**
   * Memoized, so fragments injected by the same component share one presenter instance.
   */
  private Provider<TaskStaticsPresenter> presenter;

  private MembersInjector<TaskStaticsFragment> injector;

  /**
   * Not memoized; this field and gson, application, errorHandler and cache re-read the SDK
   * component on every get().
   */
  private Provider<RepositoryManager> sdkManager;

  private Provider<Gson> gson;

  private Provider<Application> application;

  private Provider<TaskStaticsModel> model;

  private Provider<TaskStaticsContract.Model> service;

  private Provider<TaskStaticsContract.View2> view;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<AppManager> cache;

  /**
   * Only Builder.build calls this, passing a builder whose inputs are already checked. The assert
   * is skipped unless assertions are enabled.
   */
  private DaggerTaskStaticsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Created before the model because TaskStaticsModelFactory takes these three providers.
    this.sdkManager = new SdkManagerProvider(builder.sdkComponent);
    this.gson = new GsonProvider(builder.sdkComponent);
    this.application = new ApplicationProvider(builder.sdkComponent);
    // The noOp injector adds no field injection after construction. DoubleCheck builds the model
    // on first use and reuses it after that.
    this.model =
        DoubleCheck.provider(
            TaskStaticsModelFactory.create(
                MembersInjectors.<TaskStaticsModel>noOp(),
                sdkManager,
                gson,
                application));
    // Has to come after the model assignment; earlier, it would capture a null model field.
    this.service =
        DoubleCheck.provider(
            TaskStaticsModuleProvideServiceFactory.create(builder.taskStaticsModule, model));
    // Uses only the module, so its position matters only relative to the presenter.
    this.view =
        DoubleCheck.provider(TaskStaticsModuleProvideViewFactory.create(builder.taskStaticsModule));
    this.errorHandler = new ErrorHandlerProvider(builder.sdkComponent);
    this.cache = new SdkCacheProvider(builder.sdkComponent);
    // All five inputs are assigned above. The application provider is the same one given to the
    // model.
    this.presenter =
        DoubleCheck.provider(
            TaskStaticsPresenter_Factory.create(
                MembersInjectors.<TaskStaticsPresenter>noOp(),
                service,
                view,
                errorHandler,
                application,
                cache));
    // Last step, because it captures the presenter provider.
    this.injector = TaskStaticsFragmentMembersInjector.create(presenter);
  }

  @Override
  public void inject(TaskStaticsFragment fragment) {
    // Only delegates; the memoized presenter makes repeated injections through one component share
    // a presenter.
    injector.injectMembers(fragment);
  }

  /**
   * Both inputs are mandatory. Setters reject null immediately, and setting one twice keeps the
   * later value.
   */
  public static final class Builder {
    private TaskStaticsModule taskStaticsModule;

    private ActivityComponent sdkComponent;

    private Builder() {}

    /**
     * The module is validated before the SDK component, so a builder missing both reports
     * TaskStaticsModule's canonical name plus " must be set".
     */
    public TaskStaticsComponent build() {
      if (taskStaticsModule == null) {
        throw new IllegalStateException(
            TaskStaticsModule.class.getCanonicalName() + " must be set");
      }
      if (sdkComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskStaticsComponent(this);
    }

    public Builder taskStaticsModule(TaskStaticsModule taskStaticsModule) {
      this.taskStaticsModule = Preconditions.checkNotNull(taskStaticsModule);
      return this;
    }

    /**
     * Stores the SDK component that build requires; a null argument is rejected here instead of at
     * build time.
     */
    public Builder initialize(ActivityComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }
  }

  /**
   * Caches nothing; each get() calls repositoryManager() and throws a NullPointerException with
   * the message below if the result is null.
   */
  private static class SdkManagerProvider implements Provider<RepositoryManager> {
    private final ActivityComponent sdkComponent;

    SdkManagerProvider(ActivityComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(
          sdkComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding pattern for gson(), with the same null check.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final ActivityComponent sdkComponent;

    GsonProvider(ActivityComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          sdkComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One Application provider serves both the model and the presenter, re-reading application() on
   * each get().
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final ActivityComponent sdkComponent;

    ApplicationProvider(ActivityComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          sdkComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to rxErrorHandler(); the presenter is its only consumer.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final ActivityComponent sdkComponent;

    ErrorHandlerProvider(ActivityComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          sdkComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the presenter's cache argument from appManager(), rejecting null.
   */
  private static class SdkCacheProvider implements Provider<AppManager> {
    private final ActivityComponent sdkComponent;

    SdkCacheProvider(ActivityComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          sdkComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
