/*
 * Wires OpinionSendFragment to an OpinionsAddPresenter through a chain of providers. The Builder
 * needs an OpinionSendModule and an ActivityComponent before build() constructs anything.
 * initialize() then creates five uncached adapters over the ActivityComponent and a cached
 * SubmitModel made by BaseModelFactory. From that model it derives the module's ProfileModel and
 * ProfileView. A cached presenter combines these with the error handler, Application and
 * AppManager. inject() forwards each fragment to the members injector built over that presenter
 * provider.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.OpinionSendModule;
import com.obdedex.tsportapp.di.module.OpinionSendModuleProfileModelFactory;
import com.obdedex.tsportapp.di.module.OpinionSendModuleProfileViewFactory;
import com.obdedex.tsportapp.mvp.contract.ProfileContract;
import com.obdedex.tsportapp.mvp.model.BaseModelFactory;
import com.obdedex.tsportapp.mvp.model.SubmitModel;
import com.obdedex.tsportapp.mvp.presenter.OpinionsAddPresenter;
import com.obdedex.tsportapp.mvp.presenter.OpinionsAddPresenterFactory;
import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionSendFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionSendFragmentMembersInjector;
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
 * Each component instance owns its own cached SubmitModel, ProfileModel, ProfileView and
 * OpinionsAddPresenter; a second built component has a separate set.
 */
public final class OpinionSendComponentImpl implements OpinionSendComponent {
  private Provider<RepositoryManager> sdkProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Typed as SubmitModel and created through BaseModelFactory; DoubleCheck builds it once, on the
   * first get().
   */
  private Provider<SubmitModel> modelProvider;

  /**
   * Holds the ProfileContract.ProfileModel that OpinionSendModule makes from the SubmitModel. It
   * is cached and passed to the presenter as its model.
   */
  private Provider<ProfileContract.ProfileModel> presenterFactory;

  private Provider<ProfileContract.ProfileView> contractProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppManager> cacheProvider;

  /**
   * One OpinionsAddPresenter per component; every get() after the first returns that same
   * instance.
   */
  private Provider<OpinionsAddPresenter> presenterProvider;

  private MembersInjector<OpinionSendFragment> membersInjector;

  private OpinionSendComponentImpl(Builder builder) {
    // Checked only with assertions enabled. The sole caller, build(), passes a Builder whose two
    // fields it has already verified.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order is a requirement: create() takes the Provider objects currently in the fields. So the
   * three adapters must exist before modelProvider, modelProvider before presenterFactory, and so
   * on down to membersInjector.
   */
  private void initialize(final Builder builder) {

    this.sdkProvider = new SdkProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // No members are injected into the SubmitModel after the factory creates it from the
    // repository manager, Gson and Application.
    this.modelProvider =
        DoubleCheck.provider(
            BaseModelFactory.create(
                MembersInjectors.<SubmitModel>noOp(),
                sdkProvider,
                gsonProvider,
                applicationProvider));

    this.presenterFactory =
        DoubleCheck.provider(
            OpinionSendModuleProfileModelFactory.create(builder.opinionSendModule, modelProvider));

    this.contractProvider =
        DoubleCheck.provider(
            OpinionSendModuleProfileViewFactory.create(builder.opinionSendModule));

    // Both adapters are made just before the presenter, their only consumer here.
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.cacheProvider = new ConfigProvider(builder.appComponent);

    this.presenterProvider =
        DoubleCheck.provider(
            OpinionsAddPresenterFactory.create(
                MembersInjectors.<OpinionsAddPresenter>noOp(),
                presenterFactory,
                contractProvider,
                errorHandlerProvider,
                applicationProvider,
                cacheProvider));

    this.membersInjector =
        OpinionSendFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(OpinionSendFragment fragment) {
    // Nothing is stored on the component; the members injector does the work.
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private OpinionSendModule opinionSendModule;

    private ActivityComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the first missing input. The module is checked
     * first, so a Builder with neither set reports OpinionSendModule.
     */
    public OpinionSendComponent build() {
      if (opinionSendModule == null) {
        throw new IllegalStateException(
            OpinionSendModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new OpinionSendComponentImpl(this);
    }

    /**
     * Rejects null with NullPointerException at once; the last value set wins.
     */
    public Builder opinionSendModule(OpinionSendModule opinionSendModule) {
      this.opinionSendModule = Preconditions.checkNotNull(opinionSendModule);
      return this;
    }

    /**
     * Only records the ActivityComponent; the graph itself is wired later, when build() calls the
     * constructor.
     */
    public Builder initialize(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * A null from ActivityComponent.appManager() throws NullPointerException with the message below on
   * each get(), not at build time.
   */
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

  /**
   * Like ConfigProvider, looks up rxErrorHandler() afresh on every get() and throws
   * NullPointerException on null.
   */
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

  /**
   * repositoryManager() is read on each get(), so the consumer receives whatever the
   * ActivityComponent returns at that moment.
   */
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
