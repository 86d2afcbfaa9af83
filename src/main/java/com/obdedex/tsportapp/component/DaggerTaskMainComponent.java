/*
 * Assembles the dependencies of a TaskMainFragment from two inputs, a TaskMainModule and an SDK
 * ActivityComponent, both gathered by a Builder. initialize creates the providers in dependency
 * order: SDK accessors first, then a TaskDispatchModel, then the module's service and view, then a
 * DispatchedTasksPresenter3. DoubleCheck keeps one model, service, view and presenter per
 * component instance. The SDK-backed providers re-query the ActivityComponent on each request.
 * inject works only on a component that build has returned, because that is when the
 * presenter-backed members injector exists.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.TaskMainModule;
import com.obdedex.tsportapp.di.module.TaskMainModuleProvideServiceFactory;
import com.obdedex.tsportapp.di.module.TaskMainModuleProvideViewFactory;
import com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract;
import com.obdedex.tsportapp.mvp.model.TaskDispatchModel;
import com.obdedex.tsportapp.mvp.model.TaskDispatchModelFactory;
import com.obdedex.tsportapp.mvp.presenter.DispatchedTasksPresenter3;
import com.obdedex.tsportapp.mvp.presenter.DispatchedTasksPresenter_Factory;
import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskMainFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskMainFragmentMembersInjector;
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
 * initialize fills every field below exactly once; nothing in the shown code changes them later.
 */
public final class DaggerTaskMainComponent implements TaskMainComponent {
  /**
   * Wrapped in DoubleCheck, so one presenter is shared by all fragments injected through this
   * component.
   */
  private Provider<DispatchedTasksPresenter3> presenter;

  private MembersInjector<TaskMainFragment> injector;

  /**
   * This provider and the gson, application, errorHandler and cache providers are plain forwarders
   * to the SDK component, with no caching of their own.
   */
  private Provider<RepositoryManager> sdkManager;

  private Provider<Gson> gson;

  private Provider<Application> application;

  private Provider<TaskDispatchModel> model;

  private Provider<DispatchedTasksContract.Model> service;

  private Provider<DispatchedTasksContract.View2> view;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<AppManager> cache;

  /**
   * Reachable only from Builder.build, after both inputs have been validated. The assert is active
   * only when assertions are enabled.
   */
  private DaggerTaskMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These three come first because TaskDispatchModelFactory needs all of them.
    this.sdkManager = new SdkManagerProvider(builder.sdkComponent);
    this.gson = new GsonProvider(builder.sdkComponent);
    this.application = new ApplicationProvider(builder.sdkComponent);
    // With the noOp members injector, no fields are injected into the model after it is
    // constructed. DoubleCheck creates it lazily once and then returns that instance.
    this.model =
        DoubleCheck.provider(
            TaskDispatchModelFactory.create(
                MembersInjectors.<TaskDispatchModel>noOp(), sdkManager, gson, application));
    // Ordering matters here: the service factory receives the model provider, which would still be
    // null if this ran earlier.
    this.service =
        DoubleCheck.provider(
            TaskMainModuleProvideServiceFactory.create(builder.taskMainModule, model));
    // Built from the module alone, so it does not depend on any SDK provider.
    this.view =
        DoubleCheck.provider(TaskMainModuleProvideViewFactory.create(builder.taskMainModule));
    this.errorHandler = new ErrorHandlerProvider(builder.sdkComponent);
    this.cache = new SdkCacheProvider(builder.sdkComponent);
    // Needs service, view, errorHandler, application and cache to be assigned already. The
    // application provider is shared with the model.
    this.presenter =
        DoubleCheck.provider(
            DispatchedTasksPresenter_Factory.create(
                MembersInjectors.<DispatchedTasksPresenter3>noOp(),
                service,
                view,
                errorHandler,
                application,
                cache));
    // Assigned last, since it wraps the presenter provider created just above.
    this.injector = TaskMainFragmentMembersInjector.create(presenter);
  }

  @Override
  public void inject(TaskMainFragment fragment) {
    // Passes the fragment to the injector. Repeat calls on one component reuse the memoized
    // presenter.
    injector.injectMembers(fragment);
  }

  /**
   * Collects the two required inputs. Each setter throws on null right away, and the last value
   * set wins.
   */
  public static final class Builder {
    private TaskMainModule taskMainModule;

    private ActivityComponent sdkComponent;

    private Builder() {}

    /**
     * Checks run in order, module first. For example, a builder with only sdkComponent set fails
     * with the TaskMainModule canonical name plus " must be set".
     */
    public TaskMainComponent build() {
      if (taskMainModule == null) {
        throw new IllegalStateException(TaskMainModule.class.getCanonicalName() + " must be set");
      }
      if (sdkComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskMainComponent(this);
    }

    public Builder taskMainModule(TaskMainModule taskMainModule) {
      this.taskMainModule = Preconditions.checkNotNull(taskMainModule);
      return this;
    }

    public Builder sdkComponent(ActivityComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }
  }

  /**
   * Keeps a reference to the SDK component and calls repositoryManager() on each get(), storing
   * nothing.
   */
  private static class SdkManagerProvider implements Provider<RepositoryManager> {
    private final ActivityComponent sdkComponent;

    SdkManagerProvider(ActivityComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public RepositoryManager get() {
      // A null RepositoryManager from the SDK component stops here with NullPointerException.
      return Preconditions.checkNotNull(
          sdkComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delegates to gson() on every get(). A null result throws with the message below.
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
   * Shared by the model and the presenter. Each get() reads application() from the SDK component
   * again.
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
   * Forwards to rxErrorHandler(), which is used only by the presenter.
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
   * Feeds the presenter's cache input from appManager(). A null result is rejected like the other
   * forwarders.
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
