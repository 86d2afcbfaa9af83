/*
 * Assembles the graph for a TestFragment. Its Builder takes a FragmentModule5 and an SDK
 * ActivityComponent. initialize builds providers in dependency order: three SDK forwarders, a
 * TransportDataModel, the module's HomeContract service and view, then an AppPresenter created
 * through ProfilePresenterFactory. DoubleCheck keeps one model, service, view and presenter per
 * component. The SDK forwarders query the ActivityComponent on each request. inject needs a
 * component returned by build, because the members injector wraps the presenter provider.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.FragmentModule5;
import com.obdedex.tsportapp.di.module.TestModuleProvideServiceFactory;
import com.obdedex.tsportapp.di.module.TestModuleProvideViewFactory;
import com.obdedex.tsportapp.mvp.contract.HomeContract;
import com.obdedex.tsportapp.mvp.model.TransportDataModel;
import com.obdedex.tsportapp.mvp.model.TransportDataModel_Factory;
import com.obdedex.tsportapp.mvp.presenter.AppPresenter;
import com.obdedex.tsportapp.mvp.presenter.ProfilePresenterFactory;
import com.obdedex.tsportapp.mvp.ui.account.fragment.TestFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.TestFragmentMembersInjector;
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
 * All fields below are assigned once in initialize and are not changed by any shown code
 * afterwards.
 */
public final class DaggerTestComponent implements TestComponent {
  /**
   * DoubleCheck-wrapped, so one AppPresenter is shared by every fragment injected through this
   * component.
   */
  private Provider<AppPresenter> presenter;

  private MembersInjector<TestFragment> injector;

  /**
   * This provider and the gson, application, errorHandler and cache providers forward to the SDK
   * component without caching.
   */
  private Provider<RepositoryManager> sdkManager;

  private Provider<Gson> gson;

  private Provider<Application> application;

  private Provider<TransportDataModel> model;

  private Provider<HomeContract.Model> service;

  private Provider<HomeContract.View2> view;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<AppManager> cache;

  /**
   * Only Builder.build reaches this constructor, with validated inputs. The assert runs only when
   * assertions are enabled.
   */
  private DaggerTestComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These must exist before the model, whose factory consumes all three.
    this.sdkManager = new SdkManagerProvider(builder.sdkComponent);
    this.gson = new GsonProvider(builder.sdkComponent);
    this.application = new ApplicationProvider(builder.sdkComponent);
    // The noOp injector means no post-construction field injection. The model is built lazily once
    // per component.
    this.model =
        DoubleCheck.provider(
            TransportDataModel_Factory.create(
                MembersInjectors.<TransportDataModel>noOp(),
                sdkManager,
                gson,
                application));
    // Placed after the model because the factory takes the model provider; earlier, that field
    // would still be null.
    this.service =
        DoubleCheck.provider(
            TestModuleProvideServiceFactory.create(builder.fragmentModule5, model));
    // Depends only on the module.
    this.view =
        DoubleCheck.provider(TestModuleProvideViewFactory.create(builder.fragmentModule5));
    this.errorHandler = new ErrorHandlerProvider(builder.sdkComponent);
    this.cache = new SdkCacheProvider(builder.sdkComponent);
    // Takes service, view, errorHandler, application and cache, all assigned above. The
    // application provider is also used by the model.
    this.presenter =
        DoubleCheck.provider(
            ProfilePresenterFactory.create(
                MembersInjectors.<AppPresenter>noOp(), service, view, errorHandler, application, cache));
    // Last, since it wraps the presenter provider.
    this.injector = TestFragmentMembersInjector.create(presenter);
  }

  @Override
  public void inject(TestFragment fragment) {
    // Delegates to the injector; one component gives every injected fragment the same presenter.
    injector.injectMembers(fragment);
  }

  /**
   * Both the module and the SDK component are required. Each setter throws on null, and a repeated
   * call keeps the latest value.
   */
  public static final class Builder {
    private FragmentModule5 fragmentModule5;

    private ActivityComponent sdkComponent;

    private Builder() {}

    /**
     * The module is checked first, so a builder with neither input set reports FragmentModule5's
     * canonical name plus " must be set".
     */
    public TestComponent build() {
      if (fragmentModule5 == null) {
        throw new IllegalStateException(FragmentModule5.class.getCanonicalName() + " must be set");
      }
      if (sdkComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTestComponent(this);
    }

    public Builder fragmentModule(FragmentModule5 fragmentModule5) {
      this.fragmentModule5 = Preconditions.checkNotNull(fragmentModule5);
      return this;
    }

    /**
     * Stores the SDK component checked by build and throws at once on null.
     */
    public Builder initialize(ActivityComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }
  }

  /**
   * Calls repositoryManager() on each get() and throws a NullPointerException with the message
   * below when it returns null.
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
   * Forwards to gson() with the same null check.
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
   * Shared by the model and the presenter; application() is read again on each get().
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
   * Supplies rxErrorHandler() to the presenter only.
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
   * Feeds the presenter's cache input from appManager(), rejecting null like the other forwarders.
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
