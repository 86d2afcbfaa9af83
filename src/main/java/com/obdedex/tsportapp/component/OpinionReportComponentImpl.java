/*
 * Assembles the graph that supplies OpinionReportFragment with an OpinionsPresenter.
 * setOpinionReportModule() and setAppComponent() fill the Builder, and build() checks both before
 * constructing the component. The private initialize() wires the chain. ActivityComponent adapters
 * feed a cached OpinionModel, and OpinionReportModule derives the OpinionsModel from it and
 * supplies the OpinionsView. OpinionsPresenterFactory combines those with the error handler,
 * Application and AppManager into a cached presenter. inject() hands fragments to the members
 * injector built over that presenter provider.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.OpinionReportModule;
import com.obdedex.tsportapp.di.module.OpinionReportModuleOpinionsModelFactory;
import com.obdedex.tsportapp.di.module.OpinionReportModuleOpinionsViewFactory;
import com.obdedex.tsportapp.mvp.contract.OpinionsContract;
import com.obdedex.tsportapp.mvp.model.OpinionModel;
import com.obdedex.tsportapp.mvp.model.OpinionModelFactory;
import com.obdedex.tsportapp.mvp.presenter.OpinionsPresenter;
import com.obdedex.tsportapp.mvp.presenter.OpinionsPresenterFactory;
import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionReportFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionReportFragmentMembersInjector;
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
 * Wires OpinionReportFragment to an OpinionsPresenter. RepositoryManager, Gson, Application,
 * RxErrorHandler and AppManager are read from the ActivityComponent given to the Builder.
 */
public final class OpinionReportComponentImpl implements OpinionReportComponent {
  /**
   * Each get() calls ActivityComponent.repositoryManager() anew. The null check sits in
   * SdkProvider, so a null shows up as NullPointerException when this provider is read, not at
   * build().
   */
  private Provider<RepositoryManager> sdkProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * The concrete OpinionModel, built once per component by DoubleCheck from the repository
   * manager, Gson and Application and then reused.
   */
  private Provider<OpinionModel> modelProvider;

  /**
   * Provides the OpinionsContract.OpinionsModel that the module derives from the cached
   * OpinionModel. It is cached as well and is the model the presenter receives.
   */
  private Provider<OpinionsContract.OpinionsModel> presenterFactory;

  /**
   * OpinionsView from the module, cached so every reader of this provider within one component
   * sees the same view object.
   */
  private Provider<OpinionsContract.OpinionsView> contractProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppManager> cacheProvider;

  /**
   * The cached OpinionsPresenter, one instance per component. Its factory takes model, view, error
   * handler, Application and AppManager, in that order.
   */
  private Provider<OpinionsPresenter> presenterProvider;

  private MembersInjector<OpinionReportFragment>
      membersInjector;

  private OpinionReportComponentImpl(Builder builder) {
    // Skipped unless assertions are enabled; the Builder arrives here already checked by build().
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. Lines are ordered by dependency because each factory is given
   * the Provider values present in the fields when create() runs. Passing a field before its
   * assignment line would give that factory null.
   */
  private void initialize(final Builder builder) {

    this.sdkProvider = new SdkProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // noOp() skips field injection on the new OpinionModel; only the three providers listed are
    // supplied.
    this.modelProvider =
        DoubleCheck.provider(
            OpinionModelFactory.create(
                MembersInjectors.<OpinionModel>noOp(),
                sdkProvider,
                gsonProvider,
                applicationProvider));

    // The module given to the Builder is captured here and again on the next statement, so both
    // contract objects come from the same module instance.
    this.presenterFactory =
        DoubleCheck.provider(
            OpinionReportModuleOpinionsModelFactory.create(
                builder.opinionReportModule, modelProvider));

    this.contractProvider =
        DoubleCheck.provider(
            OpinionReportModuleOpinionsViewFactory.create(builder.opinionReportModule));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.cacheProvider = new ConfigProvider(builder.appComponent);

    this.presenterProvider =
        DoubleCheck.provider(
            OpinionsPresenterFactory.create(
                MembersInjectors.<OpinionsPresenter>noOp(),
                presenterFactory,
                contractProvider,
                errorHandlerProvider,
                applicationProvider,
                cacheProvider));

    this.membersInjector =
        OpinionReportFragmentMembersInjector.create(
            presenterProvider);
  }

  @Override
  public void inject(OpinionReportFragment fragment) {
    // Stores nothing about the fragment; injection is left entirely to the members injector.
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private OpinionReportModule opinionReportModule;

    private ActivityComponent appComponent;

    private Builder() {}

    /**
     * With either input unset, throws IllegalStateException naming that type. For example, calling
     * only setAppComponent() gives the OpinionReportModule canonical name followed by " must be
     * set". Repeated calls each return a fresh component with fresh cached instances.
     */
    public OpinionReportComponent build() {
      if (opinionReportModule == null) {
        throw new IllegalStateException(
            OpinionReportModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new OpinionReportComponentImpl(this);
    }

    /**
     * A null argument fails here with NullPointerException rather than later in build(). Calling
     * it twice keeps the second module.
     */
    public Builder setOpinionReportModule(OpinionReportModule opinionReportModule) {
      this.opinionReportModule = Preconditions.checkNotNull(opinionReportModule);
      return this;
    }

    /**
     * Same null rule for the ActivityComponent, which every adapter provider below reads from.
     */
    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final ActivityComponent appComponent;

    ApplicationProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // application() is queried on every get() rather than once. A null result raises
      // NullPointerException with this message.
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
      // Same per-call, null-checked lookup for the RxErrorHandler, which only the presenter
      // factory consumes.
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
