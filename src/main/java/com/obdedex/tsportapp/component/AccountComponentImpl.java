/*
 * Builds the dependency graph that gives OpinionDetailFragment its RoutePresenter. The Builder
 * collects an OpinionDetailModule and an ActivityComponent, and build() refuses to run if either
 * is missing. The private initialize() then links the providers in dependency order. Adapters read
 * shared objects from the ActivityComponent, and a cached MiscModel is built from three of them.
 * The module turns that model into the IdleModel and supplies the IdleView, and a cached
 * RoutePresenter combines these with the rest. inject() passes each fragment to a members injector
 * that draws from that presenter provider.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.OpinionDetailModule;
import com.obdedex.tsportapp.di.module.AccountModuleProvideIdleModelFactory;
import com.obdedex.tsportapp.di.module.AccountModuleProvideIdleViewFactory;
import com.obdedex.tsportapp.mvp.contract.IdleContract;
import com.obdedex.tsportapp.mvp.model.MiscModel;
import com.obdedex.tsportapp.mvp.model.MiscModelFactory;
import com.obdedex.tsportapp.mvp.presenter.RoutePresenter;
import com.obdedex.tsportapp.mvp.presenter.RoutePresenterFactory;
import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionDetailFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionDetailFragmentMembersInjector;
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
 * Wires OpinionDetailFragment to a RoutePresenter. RepositoryManager, Gson, Application,
 * RxErrorHandler and AppManager all come from the ActivityComponent given to the Builder.
 */
public final class AccountComponentImpl implements ScoreComponent {
  /**
   * Adapter over ActivityComponent.repositoryManager(). Like the other four adapters, it caches
   * nothing and asks the component again on every get().
   */
  private Provider<RepositoryManager> sdkProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * DoubleCheck makes this lazy and per component: the first get() constructs one MiscModel and
   * every later get() returns it. A component from another build() call gets its own.
   */
  private Provider<MiscModel> modelProvider;

  /**
   * Holds the IdleContract.IdleModel that OpinionDetailModule derives from the cached MiscModel,
   * not a factory. It is cached the same way and reaches the presenter as its model.
   */
  private Provider<IdleContract.IdleModel> presenterFactory;

  private Provider<IdleContract.IdleView> contractProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppManager> cacheProvider;

  /**
   * Cached, so every get() after the first returns the same RoutePresenter.
   */
  private Provider<RoutePresenter> presenterProvider;

  private MembersInjector<OpinionDetailFragment> membersInjector;

  private AccountComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create() call receives the Provider objects held in the fields
   * at that moment. A field must therefore be set before the line that passes it on. Moving
   * modelProvider above sdkProvider would hand MiscModelFactory a null provider.
   */
  private void initialize(final Builder builder) {

    this.sdkProvider = new SdkProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // The noOp members injector means no field injection runs on the MiscModel after the factory
    // builds it from the repository manager, Gson and Application.
    this.modelProvider =
        DoubleCheck.provider(
            MiscModelFactory.create(
                MembersInjectors.<MiscModel>noOp(),
                sdkProvider,
                gsonProvider,
                applicationProvider));

    this.presenterFactory =
        DoubleCheck.provider(
            AccountModuleProvideIdleModelFactory.create(builder.accountModule, modelProvider));

    this.contractProvider =
        DoubleCheck.provider(AccountModuleProvideIdleViewFactory.create(builder.accountModule));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.cacheProvider = new ConfigProvider(builder.appComponent);

    this.presenterProvider =
        DoubleCheck.provider(
            RoutePresenterFactory.create(
                MembersInjectors.<RoutePresenter>noOp(),
                presenterFactory,
                contractProvider,
                errorHandlerProvider,
                applicationProvider,
                cacheProvider));

    this.membersInjector =
        OpinionDetailFragmentMembersInjector.create(
            presenterProvider);
  }

  @Override
  public void inject(OpinionDetailFragment fragment) {
    // The component keeps no reference to the fragment; each call goes straight to the members
    // injector.
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private OpinionDetailModule accountModule;

    private ActivityComponent appComponent;

    private Builder() {}

    /**
     * Validates before constructing, so a Builder with one input unset throws
     * IllegalStateException naming that class. For example, omitting module(...) gives the
     * OpinionDetailModule canonical name followed by " must be set". Each successful call returns
     * a new component with its own cached objects.
     */
    public ScoreComponent build() {
      if (accountModule == null) {
        throw new IllegalStateException(OpinionDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new AccountComponentImpl(this);
    }

    /**
     * checkNotNull throws NullPointerException at once for null, so build() only ever sees an
     * unset module, never a null one. A second call replaces the first module.
     */
    public Builder module(OpinionDetailModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    /**
     * Only stores the ActivityComponent. The component's own private initialize() runs later, from
     * the constructor inside build().
     */
    public Builder initialize(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads application() on every get(). A null result throws NullPointerException with the message
   * below instead of entering the graph.
   */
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

  private static class ConfigProvider implements Provider<AppManager> {
    private final ActivityComponent appComponent;

    ConfigProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final ActivityComponent appComponent;

    ErrorHandlerProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  private static class SdkProvider implements Provider<RepositoryManager> {
    private final ActivityComponent appComponent;

    SdkProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
