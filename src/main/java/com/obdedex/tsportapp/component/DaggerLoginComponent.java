/*
 * Wires the providers that supply both LoginFragment and StartAppFragment with a LoginPresenter. A
 * Builder takes a LoginModule and an ActivityComponent, the latter through its initialize method,
 * and refuses to build without either. The component's own initialize chains ActivityComponent
 * adapters into UserModel, the module's Model and View2 bindings, and the memoized presenter. Two
 * separate members injectors then read that presenter. inject and injectPresenter differ only in
 * which fragment type they fill.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.LoginModule;
import com.obdedex.tsportapp.di.module.LoginModuleProvideModelFactory;
import com.obdedex.tsportapp.di.module.LoginModuleProvideViewFactory;
import com.obdedex.tsportapp.mvp.model.UserModel;
import com.obdedex.tsportapp.mvp.model.UserModelFactory;
import com.obdedex.tsportapp.mvp.contract.UserStartContract;
import com.obdedex.tsportapp.mvp.presenter.LoginPresenter;
import com.obdedex.tsportapp.mvp.presenter.LoginPresenterFactory;
import com.obdedex.tsportapp.mvp.ui.account.fragment.LoginFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.LoginFragmentMembersInjector;
import com.obdedex.tsportapp.mvp.ui.account.fragment.StartAppFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.StartAppFragmentMembersInjector;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Raw-type and unchecked warnings are silenced because the nested adapters implement raw Provider
 * but fill typed fields.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerLoginComponent implements LoginComponent {
  // Non-memoized adapters: each get asks the ActivityComponent again.
  private Provider<RepositoryManager> sdkProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Application> applicationProvider;
  // DoubleCheck keeps the first UserModel and returns it on every later get from this component.
  private Provider<UserModel> modelProvider;
  private Provider<UserStartContract.Model> repositoryProvider;
  private Provider<UserStartContract.View2> serviceProvider;
  private Provider<RxErrorHandler> errorHandlerProvider;
  private Provider<AppManager> cacheProvider;
  // Shared by both injectors below, so a LoginFragment and a StartAppFragment injected by the same
  // component get the same LoginPresenter instance.
  private Provider<LoginPresenter> presenterProvider;
  private MembersInjector<LoginFragment> injector;

  // Second injector for StartAppFragment, backed by the same presenterProvider as injector.
  private MembersInjector<StartAppFragment> presenterInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each provider must be assigned before the factory that receives it; swapping lines would
  // capture a null field. Construction is deferred until a get call, typically during injection.
  private void initialize(final Builder builder) {
    this.sdkProvider =
        new SdkProvider(builder.activityComponent);
    this.gsonProvider =
        new GsonProvider(builder.activityComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.activityComponent);
    this.modelProvider =
        DoubleCheck.provider(UserModelFactory.create(MembersInjectors.noOp(), sdkProvider, gsonProvider, applicationProvider));
    this.repositoryProvider =
        DoubleCheck.provider(LoginModuleProvideModelFactory.create(builder.loginModule, modelProvider));
    this.serviceProvider =
        DoubleCheck.provider(
            LoginModuleProvideViewFactory.create(
                builder.loginModule));
    this.errorHandlerProvider =
        new ErrorHandlerProvider(builder.activityComponent);
    this.cacheProvider =
        new CacheProvider(builder.activityComponent);
    // The presenter combines the module bindings with three ActivityComponent adapters; the
    // DoubleCheck wrapper means those adapters are consulted only once for it.
    this.presenterProvider =
        DoubleCheck.provider(
            LoginPresenterFactory
                .create(MembersInjectors.noOp(), repositoryProvider, serviceProvider, errorHandlerProvider, applicationProvider, cacheProvider));
    this.injector =
        LoginFragmentMembersInjector.create(presenterProvider);
    this.presenterInjector =
        StartAppFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LoginFragment fragment) {
    injector.injectMembers(fragment);
  }

  @Override
  public void injectPresenter(StartAppFragment startAppFragment) {
    presenterInjector.injectMembers(startAppFragment);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    public LoginComponent build() {
      // Both dependencies are required; the check names the missing class in the
      // IllegalStateException.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module can never
      // reach build.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * Stores the ActivityComponent; this Builder method is separate from the component's private
     * initialize.
     */
    public Builder initialize(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  // checkNotNull converts a null RepositoryManager into a NullPointerException with a message,
  // since the component method is not nullable.
  private static class SdkProvider implements Provider {
    private final ActivityComponent activityComponent;

    SdkProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    public RepositoryManager provideSdk() {
      return Preconditions.checkNotNull(activityComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provideSdk();
    }
  }

  private static class GsonProvider implements Provider {
    private final ActivityComponent activityComponent;

    GsonProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    public Gson provideGson() {
      return Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provideGson();
    }
  }

  // The Application goes to both UserModel and LoginPresenter, read afresh from the
  // ActivityComponent on each call.
  private static class ApplicationProvider implements Provider {
    private final ActivityComponent activityComponent;

    ApplicationProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    public Application provideApplication() {
      return Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provideApplication();
    }
  }

  // Used only by the presenter factory.
  private static class ErrorHandlerProvider implements Provider {
    private final ActivityComponent activityComponent;

    ErrorHandlerProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    public RxErrorHandler provideErrorHandler() {
      return Preconditions.checkNotNull(activityComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provideErrorHandler();
    }
  }

  // Supplies the ActivityComponent's AppManager as the presenter factory's last argument.
  private static class CacheProvider implements Provider {
    private final ActivityComponent activityComponent;

    CacheProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    public AppManager provideCache() {
      return Preconditions.checkNotNull(activityComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provideCache();
    }
  }
}
