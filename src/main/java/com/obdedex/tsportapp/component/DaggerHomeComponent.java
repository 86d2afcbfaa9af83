/*
 * Injects a HomePresenter into HomeFragment, using a HomeComponentModule and an ActivityComponent
 * that the Builder must receive before build(). The ActivityComponent provides RepositoryManager,
 * Gson, Application, RxErrorHandler and AppManager through uncached adapters. A HomeModel built
 * from three of these is turned by the module into the HomeTasksContract bindings, and those feed
 * the presenter. The model, both bindings and the presenter are each single instances per
 * component.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.HomeApiProvider;
import com.obdedex.tsportapp.di.module.HomeComponentModule;
import com.obdedex.tsportapp.di.module.HomeDaoProvider;
import com.obdedex.tsportapp.mvp.contract.HomeTasksContract;
import com.obdedex.tsportapp.mvp.model.HomeModel;
import com.obdedex.tsportapp.mvp.model.HomeModelFactory;
import com.obdedex.tsportapp.mvp.presenter.HomePresenter;
import com.obdedex.tsportapp.mvp.presenter.ModulePresenterFactory;
import com.obdedex.tsportapp.mvp.ui.main.fragment.HomeFragment;
import com.obdedex.tsportapp.mvp.ui.main.fragment.HomeFragment_MembersInjector;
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
public final class DaggerHomeComponent implements HomeComponent {
  private Provider<RepositoryManager> sdkCoreProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<HomeModel> modelProvider;

  private Provider<HomeTasksContract.Model> apiProvider;

  private Provider<HomeTasksContract.View2> daoProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> sdkServiceProvider;

  private Provider<HomePresenter> presenterProvider;

  private MembersInjector<HomeFragment> injector;

  // Reached only through build(), which already enforced both inputs. The assert matters only with
  // assertions enabled.
  private DaggerHomeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each factory receives the provider fields assigned before it, so the model must come before
  // the api binding, and every presenter input before presenterProvider. Otherwise a null would be
  // captured. Objects behind DoubleCheck are created on first request, not here.
  private void initialize(final Builder builder) {

    this.sdkCoreProvider = new SdkCoreProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // DoubleCheck keeps one HomeModel per component. The no-op injector leaves the model's fields
    // untouched after construction.
    this.modelProvider =
        DoubleCheck.provider(
            HomeModelFactory.create(
                MembersInjectors.<HomeModel>noOp(), sdkCoreProvider, gsonProvider, applicationProvider));

    // The module derives HomeTasksContract.Model from the cached model, and the result is cached
    // too.
    this.apiProvider =
        DoubleCheck.provider(HomeApiProvider.provideApi(builder.homeModule, modelProvider));

    // Needs only the module, not the model or the ActivityComponent.
    this.daoProvider =
        DoubleCheck.provider(HomeDaoProvider.provideDao(builder.homeModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.sdkServiceProvider = new SdkServiceProvider(builder.appComponent);

    // ModulePresenterFactory builds the HomePresenter from five providers. DoubleCheck makes that
    // presenter shared by every HomeFragment injected through this component.
    this.presenterProvider =
        DoubleCheck.provider(
            ModulePresenterFactory.create(
                MembersInjectors.<HomePresenter>noOp(),
                apiProvider,
                daoProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                sdkServiceProvider));

    // Asks presenterProvider on each injection, receiving the cached presenter after the first.
    this.injector = HomeFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(HomeFragment fragment) {
    injector.injectMembers(fragment);
  }

  // Both setters are required before build(), and each returns the Builder for chaining.
  public static final class Builder {
    private HomeComponentModule homeModule;

    private ActivityComponent appComponent;

    private Builder() {}

    /**
     * Missing inputs raise IllegalStateException, with the module checked first. Skipping
     * homeComponentModule gives "com.obdedex.tsportapp.di.module.HomeComponentModule must be set".
     */
    public HomeComponent build() {
      if (homeModule == null) {
        throw new IllegalStateException(
            HomeComponentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeComponentModule(HomeComponentModule homeModule) {
      // A null module is rejected at once with NullPointerException.
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    /**
     * Only records the ActivityComponent, which every adapter below reads.
     */
    public Builder initialize(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // No caching happens here: each get() asks the ActivityComponent again.
  private static class SdkCoreProvider implements Provider<RepositoryManager> {
    private final ActivityComponent appComponent;

    SdkCoreProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // Converts a null accessor result into a NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Used only by the model factory.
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

  // Used by both the model factory and the presenter factory.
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

  // Used only by the presenter factory.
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

  // Used only by the presenter factory.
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
