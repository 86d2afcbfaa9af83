/*
 * Connects ScoreRecordListFragment to a ScorePresenter. setScoreRecordModule() and
 * setAppComponent() populate the Builder, and build() requires both. initialize() then links
 * providers in dependency order. ActivityComponent adapters feed a cached mvp.model.ScoreModel,
 * and ScoreRecordModule converts it to the ScoreContract.ScoreModel and supplies the ScoreView.
 * TaskListPresenterFactory2 builds the cached ScorePresenter from those plus the error handler,
 * Application and AppManager. inject() hands fragments to a members injector over that presenter
 * provider.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.ScoreRecordModule;
import com.obdedex.tsportapp.di.module.ScoreRecordModuleScoreModelFactory;
import com.obdedex.tsportapp.di.module.ScoreRecordModuleScoreViewFactory;
import com.obdedex.tsportapp.mvp.contract.ScoreContract;
import com.obdedex.tsportapp.mvp.model.ScoreModel;
import com.obdedex.tsportapp.mvp.model.ScoreModelFactory;
import com.obdedex.tsportapp.mvp.presenter.ScorePresenter;
import com.obdedex.tsportapp.mvp.presenter.TaskListPresenterFactory2;
import com.obdedex.tsportapp.mvp.ui.account.fragment.ScoreRecordListFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.ScoreRecordListFragmentMembersInjector;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ScoreRecordListComponentImpl implements ScoreRecordListComponent {
  private Provider<RepositoryManager> sdkProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Two types share the name ScoreModel. This field holds the imported class from mvp.model, built
   * once per component from the repository manager, Gson and Application.
   */
  private Provider<ScoreModel> modelProvider;

  /**
   * This one is ScoreContract.ScoreModel, produced by the module from modelProvider and cached. It
   * is the model type the presenter factory receives.
   */
  private Provider<ScoreContract.ScoreModel> presenterFactory;

  private Provider<ScoreContract.ScoreView> contractProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppManager> cacheProvider;

  /**
   * The ScorePresenter comes from TaskListPresenterFactory2; DoubleCheck keeps one per component.
   */
  private Provider<ScorePresenter> presenterProvider;

  private MembersInjector<ScoreRecordListFragment>
      membersInjector;

  private ScoreRecordListComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line may only pass fields assigned above it, because create() takes the current Provider
   * values. Building presenterProvider before presenterFactory would pass null for the model.
   */
  private void initialize(final Builder builder) {

    this.sdkProvider = new SdkProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // noOp() means no member injection runs on the freshly built ScoreModel.
    this.modelProvider =
        DoubleCheck.provider(
            ScoreModelFactory.create(
                MembersInjectors.<ScoreModel>noOp(),
                sdkProvider,
                gsonProvider,
                applicationProvider));

    // scoreRecordModule is non-null here because build() checked it before calling the
    // constructor.
    this.presenterFactory =
        DoubleCheck.provider(
            ScoreRecordModuleScoreModelFactory.create(builder.scoreRecordModule, modelProvider));

    this.contractProvider =
        DoubleCheck.provider(
            ScoreRecordModuleScoreViewFactory.create(builder.scoreRecordModule));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.cacheProvider = new ConfigProvider(builder.appComponent);

    this.presenterProvider =
        DoubleCheck.provider(
            TaskListPresenterFactory2.create(
                MembersInjectors.<ScorePresenter>noOp(),
                presenterFactory,
                contractProvider,
                errorHandlerProvider,
                applicationProvider,
                cacheProvider));

    this.membersInjector =
        ScoreRecordListFragmentMembersInjector.create(
            presenterProvider);
  }

  @Override
  public void inject(ScoreRecordListFragment fragment) {
    // The fragment is not retained by the component.
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ScoreRecordModule scoreRecordModule;

    private ActivityComponent appComponent;

    private Builder() {}

    /**
     * A missing module or ActivityComponent throws IllegalStateException with that type's
     * canonical name plus " must be set". The module is checked first.
     */
    public ScoreRecordListComponent build() {
      if (scoreRecordModule == null) {
        throw new IllegalStateException(
            ScoreRecordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new ScoreRecordListComponentImpl(this);
    }

    /**
     * Null throws NullPointerException here, so build() can only fail for an unset module. Setting
     * it again overwrites the old one.
     */
    public Builder setScoreRecordModule(ScoreRecordModule scoreRecordModule) {
      this.scoreRecordModule = Preconditions.checkNotNull(scoreRecordModule);
      return this;
    }

    /**
     * Stores the ActivityComponent that all five adapters read. Each adapter keeps the reference
     * it was given when initialize() ran.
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
      // Calls application() on every get(); a null raises NullPointerException with the message
      // below.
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
      // appManager() is fetched the same way, per call and null-checked.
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
      // Not cached here; the DoubleCheck around modelProvider is what keeps the model built from
      // it.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
