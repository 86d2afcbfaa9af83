/*
 * Builds the object graph for a TaskFeedBackFragment. A Builder collects a TaskFeedBackModule and
 * an SDK ActivityComponent. initialize then chains Provider objects from the SDK accessors,
 * through a MissionSummaryModel and the module's service and view, up to a
 * MissionSummaryPresenter. The model, service, view and presenter are wrapped in Dagger's
 * DoubleCheck, so one component instance hands out a single instance of each. The five small
 * Provider classes at the end pass every request straight to the SDK component. build must return
 * before inject can hand a fragment to the members injector built over the presenter provider.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.TaskFeedBackModule;
import com.obdedex.tsportapp.di.module.TaskFeedBackModuleProvideServiceFactory;
import com.obdedex.tsportapp.di.module.TaskFeedBackModuleProvideViewFactory;
import com.obdedex.tsportapp.mvp.contract.MissionSummaryContract;
import com.obdedex.tsportapp.mvp.model.MissionSummaryModel;
import com.obdedex.tsportapp.mvp.model.MissionSummaryModelFactory;
import com.obdedex.tsportapp.mvp.presenter.MissionSummaryPresenter;
import com.obdedex.tsportapp.mvp.presenter.MissionSummaryPresenter_Factory;
import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskFeedBackFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskFeedBackFragmentMembersInjector;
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
 * Every Provider field below is assigned once, in initialize, which runs from the constructor; no
 * shown code reassigns any of them afterwards.
 */
public final class DaggerTaskFeedBackComponent implements TaskFeedBackComponent {
  /**
   * Memoized through DoubleCheck, so every fragment injected through this component instance gets
   * the same presenter.
   */
  private Provider<MissionSummaryPresenter> presenter;

  private MembersInjector<TaskFeedBackFragment> injector;

  /**
   * This field and gson, application, errorHandler and cache are not memoized here. Each get()
   * asks the SDK component again.
   */
  private Provider<RepositoryManager> sdkManager;

  private Provider<Gson> gson;

  private Provider<Application> application;

  private Provider<MissionSummaryModel> model;

  private Provider<MissionSummaryContract.Model> service;

  private Provider<MissionSummaryContract.View2> view;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<AppManager> cache;

  /**
   * Private, so a component can only be made through Builder.build, which has already checked both
   * inputs. The assert only fires when JVM assertions are enabled.
   */
  private DaggerTaskFeedBackComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The SDK-backed providers are created first because the model factory below takes three of
    // them as arguments.
    this.sdkManager = new SdkManagerProvider(builder.sdkComponent);
    this.gson = new GsonProvider(builder.sdkComponent);
    this.application = new ApplicationProvider(builder.sdkComponent);
    // The noOp members injector means the model gets no field injection after construction.
    // DoubleCheck builds it on the first get() and returns that same model on every later get().
    this.model =
        DoubleCheck.provider(
            MissionSummaryModelFactory.create(
                MembersInjectors.<MissionSummaryModel>noOp(),
                sdkManager,
                gson,
                application));
    // Must follow the model assignment. If moved above it, the still-null model field would be
    // passed to the factory.
    this.service =
        DoubleCheck.provider(
            TaskFeedBackModuleProvideServiceFactory.create(builder.taskFeedBackModule, model));
    // Depends only on the module, not on the SDK component, so it could sit anywhere before the
    // presenter.
    this.view =
        DoubleCheck.provider(
            TaskFeedBackModuleProvideViewFactory.create(builder.taskFeedBackModule));
    this.errorHandler = new ErrorHandlerProvider(builder.sdkComponent);
    this.cache = new SdkCacheProvider(builder.sdkComponent);
    // All five inputs must already be assigned at this point. The application provider here is the
    // same object that was handed to the model factory.
    this.presenter =
        DoubleCheck.provider(
            MissionSummaryPresenter_Factory.create(
                MembersInjectors.<MissionSummaryPresenter>noOp(),
                service,
                view,
                errorHandler,
                application,
                cache));
    // Comes last because it captures the finished presenter provider.
    this.injector = TaskFeedBackFragmentMembersInjector.create(presenter);
  }

  @Override
  public void inject(TaskFeedBackFragment fragment) {
    // Delegates entirely to the injector. Injecting two fragments with one component gives both
    // the same memoized presenter.
    injector.injectMembers(fragment);
  }

  /**
   * Both setters must be called before build. Each setter rejects null at once, and calling one
   * twice keeps the later value.
   */
  public static final class Builder {
    private TaskFeedBackModule taskFeedBackModule;

    private ActivityComponent sdkComponent;

    private Builder() {}

    /**
     * The module is checked first, so if both inputs are missing, only the module's canonical
     * class name followed by " must be set" appears in the IllegalStateException.
     */
    public TaskFeedBackComponent build() {
      if (taskFeedBackModule == null) {
        throw new IllegalStateException(TaskFeedBackModule.class.getCanonicalName() + " must be set");
      }
      if (sdkComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskFeedBackComponent(this);
    }

    public Builder taskFeedBackModule(TaskFeedBackModule taskFeedBackModule) {
      this.taskFeedBackModule = Preconditions.checkNotNull(taskFeedBackModule);
      return this;
    }

    public Builder sdkComponent(ActivityComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }
  }

  /**
   * Holds the SDK component and caches nothing. A null repositoryManager() result is turned into a
   * NullPointerException with the message below, raised from get() rather than from build().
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
   * Same pattern for Gson: each get() calls gson() on the SDK component, and a null result fails
   * with the same message.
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
   * The single Application provider feeds both the model and the presenter.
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
   * Forwards to rxErrorHandler(); only the presenter consumes this provider.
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
   * Supplies the AppManager that the presenter receives through the cache field. It rejects a null
   * result like the others.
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
