/*
 * Wires one provider chain from an AccountModule and an ActivityComponent and uses it to inject
 * two fragment types, UserInfoFragment and UserInfoModifyFragment. Builder checks that both inputs
 * are present, and the constructor runs initialize once. initialize assigns providers in
 * dependency order: ActivityComponent lookups, then UserModel2, the contract model and view, then
 * the presenter, then both members injectors. The model, contract model, view and presenter are
 * wrapped in DoubleCheck, so both fragment kinds share a single UserInfoPresenter per component
 * instance.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.obdedex.tsportapp.di.module.AccountModule;
import com.obdedex.tsportapp.di.module.UserInfoPresenterModule;
import com.obdedex.tsportapp.di.module.UserInfoViewModule;
import com.obdedex.tsportapp.mvp.contract.UserContract;
import com.obdedex.tsportapp.mvp.model.UserModel2;
import com.obdedex.tsportapp.mvp.model.UserModel_Factory;
import com.obdedex.tsportapp.mvp.presenter.UserInfoPresenter;
import com.obdedex.tsportapp.mvp.presenter.UserInfoPresenterFactory;
import com.obdedex.tsportapp.mvp.ui.account.fragment.UserInfoFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.UserInfoFragmentMembersInjector;
import com.obdedex.tsportapp.mvp.ui.account.fragment.UserInfoModifyFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.UserInfoModifyFragmentMembersInjector;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Implements both inject overloads of UserInfoComponent, each backed by its own members injector
 * over the same presenter provider.
 */
public final class DaggerUserInfoComponent implements UserInfoComponent {
  /**
   * Not cached: each get() asks the ActivityComponent again, as do the Gson, Application,
   * error-handler and AppManager providers.
   */
  private Provider<com.dravator.xinhuasdk.integration.RepositoryManager> dataManagerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Created by UserModel_Factory from the repository manager, Gson and Application providers, then
   * cached by DoubleCheck.
   */
  private Provider<UserModel2> userInfoModelProvider;

  /**
   * Despite its name, this holds the UserContract.Model provider that AccountModule builds from
   * userInfoModelProvider, not the presenter.
   */
  private Provider<UserContract.Model> userInfoPresenterProvider;

  /**
   * Supplies UserContract.View2 from the AccountModule alone.
   */
  private Provider<UserContract.View2> userInfoViewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<com.dravator.xinhuasdk.manager.AppManager> entityCacheProvider;

  /**
   * Holds the cached UserInfoPresenter provider that both members injectors read from.
   */
  private Provider<UserInfoPresenter> userInfoPresenterFactory;

  private MembersInjector<UserInfoFragment> userInfoFragmentInjector;

  private MembersInjector<UserInfoModifyFragment> userInfoModifyFragmentInjector;

  /**
   * Reached only from Builder.build(), which passes itself, so the assert cannot fail on that
   * path; it runs only with JVM assertions enabled.
   */
  private DaggerUserInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Both accountModule(...) and activityComponent(...) must be set on the returned Builder before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives the field values current at its call, so an assignment moved above the
   * provider it depends on would pass null.
   */
  private void initialize(final Builder builder) {

    this.dataManagerProvider =
        new DataManagerProvider(builder.activityComponent);

    this.gsonProvider =
        new GsonProvider(builder.activityComponent);

    this.applicationProvider =
        new ApplicationProvider(builder.activityComponent);

    // MembersInjectors.noOp() gives the model no field injection after construction.
    this.userInfoModelProvider =
        DoubleCheck.provider(
            UserModel_Factory.create(
                MembersInjectors.noOp(), dataManagerProvider, gsonProvider, applicationProvider));

    // AccountModule turns the cached UserModel2 into the UserContract.Model; DoubleCheck keeps
    // that one instance.
    this.userInfoPresenterProvider =
        DoubleCheck.provider(
            UserInfoPresenterModule.create(
                builder.accountModule, userInfoModelProvider));

    this.userInfoViewProvider =
        DoubleCheck.provider(UserInfoViewModule.create(builder.accountModule));

    this.errorHandlerProvider =
        new ErrorHandlerProvider(builder.activityComponent);

    this.entityCacheProvider =
        new EntityCacheProvider(builder.activityComponent);

    // The presenter takes the cached model and view plus fresh ActivityComponent lookups;
    // DoubleCheck makes the presenter a single instance shared by both fragment types.
    this.userInfoPresenterFactory =
        DoubleCheck.provider(
            UserInfoPresenterFactory.create(
                MembersInjectors.noOp(),
                userInfoPresenterProvider,
                userInfoViewProvider,
                errorHandlerProvider,
                applicationProvider,
                entityCacheProvider));

    // Both injectors capture the same userInfoPresenterFactory, so a UserInfoFragment and a
    // UserInfoModifyFragment injected by this component end up holding one presenter.
    this.userInfoFragmentInjector =
        UserInfoFragmentMembersInjector.create(userInfoPresenterFactory);

    this.userInfoModifyFragmentInjector =
        UserInfoModifyFragmentMembersInjector.create(userInfoPresenterFactory);
  }

  /**
   * Fills the UserInfoFragment's injected members through userInfoFragmentInjector.
   */
  @Override
  public void inject(UserInfoFragment userInfoFragment) {
    userInfoFragmentInjector.injectMembers(userInfoFragment);
  }

  /**
   * Same presenter as the overload above, applied through the modify-fragment injector.
   */
  @Override
  public void inject(UserInfoModifyFragment userInfoModifyFragment) {
    userInfoModifyFragmentInjector.injectMembers(userInfoModifyFragment);
  }

  /**
   * Setters throw NullPointerException on a null argument; a setter that was never called is
   * reported by build() as IllegalStateException.
   */
  public static final class Builder {
    private AccountModule accountModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    public UserInfoComponent build() {
      // Checked first, so when both inputs are missing the message names AccountModule.
      if (accountModule == null) {
        throw new IllegalStateException(
            AccountModule.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(
            ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserInfoComponent(this);
    }

    public Builder accountModule(AccountModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  /**
   * Calls ActivityComponent.repositoryManager() on every request and keeps no copy. It is a raw type,
   * so get() returns Object.
   */
  @SuppressWarnings("rawtypes")
  private static class DataManagerProvider implements Provider {

    private final ActivityComponent activityComponent;

    DataManagerProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
      return provide();
    }

    public com.dravator.xinhuasdk.integration.RepositoryManager provide() {
      return Preconditions.checkNotNull(
          activityComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each get() calls ActivityComponent.gson(); a null result throws NullPointerException with the
   * message below.
   */
  @SuppressWarnings("rawtypes")
  private static class GsonProvider implements Provider {

    private final ActivityComponent activityComponent;

    GsonProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
      return provide();
    }

    public com.google.gson.Gson provide() {
      return Preconditions.checkNotNull(
          activityComponent.gson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by both the model factory and the presenter factory, and looked up again on every call.
   */
  @SuppressWarnings("rawtypes")
  private static class ApplicationProvider implements Provider {

    private final ActivityComponent activityComponent;

    ApplicationProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
      return provide();
    }

    public Application provide() {
      return Preconditions.checkNotNull(
          activityComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Gives the presenter the RxErrorHandler; a null from rxErrorHandler() fails here with
   * NullPointerException.
   */
  @SuppressWarnings("rawtypes")
  private static class ErrorHandlerProvider implements Provider {

    private final ActivityComponent activityComponent;

    ErrorHandlerProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
      return provide();
    }

    public RxErrorHandler provide() {
      return Preconditions.checkNotNull(
          activityComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches the AppManager from the ActivityComponent on each call. Only the presenter factory
   * uses it.
   */
  @SuppressWarnings("rawtypes")
  private static class EntityCacheProvider implements Provider {

    private final ActivityComponent activityComponent;

    EntityCacheProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
      return provide();
    }

    public com.dravator.xinhuasdk.manager.AppManager provide() {
      return Preconditions.checkNotNull(
          activityComponent.appManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
