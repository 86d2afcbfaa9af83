/*
 * Supplies GestureFragment with a TaskListPresenter, built from a GestureComponentModule and an
 * ActivityComponent given to the Builder. Adapter providers fetch RepositoryManager, Gson,
 * Application, RxErrorHandler and AppManager from the ActivityComponent on each request. Those
 * feed a CommonModel, then the module's EmptyContract bindings, then the presenter. The model, the
 * two bindings and the presenter are each kept once per component instance, so every fragment
 * injected through one component gets the same presenter.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.GestureApiProvider;
import com.obdedex.tsportapp.di.module.GestureComponentModule;
import com.obdedex.tsportapp.di.module.GestureDaoProvider;
import com.obdedex.tsportapp.mvp.contract.EmptyContract;
import com.obdedex.tsportapp.mvp.model.CommonModel;
import com.obdedex.tsportapp.mvp.model.CommonModelFactory;
import com.obdedex.tsportapp.mvp.presenter.TaskListPresenter;
import com.obdedex.tsportapp.mvp.presenter.TaskListPresenterFactory;
import com.obdedex.tsportapp.mvp.ui.account.fragment.GestureFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.GestureFragmentMembersInjector;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerGestureComponent implements GestureComponent {
  private Provider<RepositoryManager> sdkCoreProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<CommonModel> modelProvider;

  private Provider<EmptyContract.Model> apiProvider;

  private Provider<EmptyContract.View2> daoProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> sdkServiceProvider;

  private Provider<TaskListPresenter> presenterProvider;

  private MembersInjector<GestureFragment> injector;

  // Called only by Builder.build() after both inputs were verified. The assert has no effect
  // without assertions enabled.
  private DaggerGestureComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each factory captures the provider fields already assigned above it, so the sequence model,
  // api binding, dao binding, then presenter must be kept. Reordering would hand a null provider
  // to a later factory. Nothing behind the DoubleCheck wrappers is built until first requested.
  private void initialize(final Builder builder) {

    this.sdkCoreProvider = new SdkCoreProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // CommonModelFactory builds the model from three ActivityComponent providers, and DoubleCheck
    // keeps one CommonModel per component. The no-op injector adds no field injection.
    this.modelProvider =
        DoubleCheck.provider(
            CommonModelFactory.create(
                MembersInjectors.<CommonModel>noOp(),
                sdkCoreProvider,
                gsonProvider,
                applicationProvider));

    // The module derives EmptyContract.Model from the cached model, and DoubleCheck keeps that
    // result as well.
    this.apiProvider =
        DoubleCheck.provider(GestureApiProvider.provideApi(builder.gestureModule, modelProvider));

    // Built from the module alone.
    this.daoProvider = DoubleCheck.provider(GestureDaoProvider.provideDao(builder.gestureModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.sdkServiceProvider = new SdkServiceProvider(builder.appComponent);

    // Unlike the other inputs, rxErrorHandlerProvider and sdkServiceProvider are consumed only
    // here. The TaskListPresenter is cached, so a second inject() on the same component reuses it.
    this.presenterProvider =
        DoubleCheck.provider(
            TaskListPresenterFactory.create(
                MembersInjectors.<TaskListPresenter>noOp(),
                apiProvider,
                daoProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                sdkServiceProvider));

    // Reads presenterProvider on every injection, which yields the cached presenter after the
    // first.
    this.injector = GestureFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(GestureFragment fragment) {
    injector.injectMembers(fragment);
  }

  // Collects the two required inputs, and each setter returns the Builder so calls chain.
  public static final class Builder {
    private GestureComponentModule gestureModule;

    private ActivityComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException for whichever input is missing, checking the module before the
     * ActivityComponent. Omitting both reports only the module:
     * "com.obdedex.tsportapp.di.module.GestureComponentModule must be set".
     */
    public GestureComponent build() {
      if (gestureModule == null) {
        throw new IllegalStateException(
            GestureComponentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGestureComponent(this);
    }

    public Builder gestureComponentModule(GestureComponentModule gestureModule) {
      // A null module fails here with NullPointerException.
      this.gestureModule = Preconditions.checkNotNull(gestureModule);
      return this;
    }

    /**
     * Stores the ActivityComponent used by all five adapters below.
     */
    public Builder initialize(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Each get() calls the ActivityComponent accessor afresh, and no value is kept in this class.
  private static class SdkCoreProvider implements Provider<RepositoryManager> {
    private final ActivityComponent appComponent;

    SdkCoreProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // A null accessor result raises NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Read only by the model factory.
  private static class GsonProvider implements Provider<Gson> {
    private final ActivityComponent appComponent;

    GsonProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Read by both the model factory and the presenter factory.
  private static class ApplicationProvider implements Provider<Application> {
    private final ActivityComponent appComponent;

    ApplicationProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Read only by the presenter factory.
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final ActivityComponent appComponent;

    RxErrorHandlerProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Read only by the presenter factory.
  private static class SdkServiceProvider implements Provider<AppManager> {
    private final ActivityComponent appComponent;

    SdkServiceProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
