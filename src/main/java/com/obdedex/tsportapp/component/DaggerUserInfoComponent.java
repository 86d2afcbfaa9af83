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

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component that gives UserInfoFragment and UserInfoModifyFragment their presenter. It can
 * only be created through Builder, which requires an AccountModule and an ActivityComponent.
 */
public final class DaggerUserInfoComponent implements UserInfoComponent {
  private javax.a.a_2<com.dravator.xinhuasdk.data.DataManager> dataManagerProvider;

  private javax.a.a_2<com.google.gson.f> gsonProvider;

  private javax.a.a_2<Application> applicationProvider;

  private javax.a.a_2<UserModel2> userInfoModelProvider;

  private javax.a.a_2<UserContract.Model> userInfoPresenterProvider;

  private javax.a.a_2<UserContract.View2> userInfoViewProvider;

  private javax.a.a_2<RxErrorHandler> errorHandlerProvider;

  private javax.a.a_2<com.dravator.xinhuasdk.data.EntityCache> entityCacheProvider;

  private javax.a.a_2<UserInfoPresenter> userInfoPresenterFactory;

  private a.b_2<UserInfoFragment> userInfoFragmentInjector;

  private a.b_2<UserInfoModifyFragment> userInfoModifyFragmentInjector;

  /**
   * Private so that instances come only from Builder.build, which has already rejected any missing
   * module.
   */
  private DaggerUserInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is built from fields assigned above it. Moving a line
   * earlier would pass a still-null field into a factory.
   */
  private void initialize(final Builder builder) {

    this.dataManagerProvider =
        new DataManagerProvider(builder.activityComponent);

    this.gsonProvider =
        new GsonProvider(builder.activityComponent);

    this.applicationProvider =
        new ApplicationProvider(builder.activityComponent);

    // The model factory takes the data manager, gson and application providers, so those three
    // must be assigned before this.
    this.userInfoModelProvider =
        a.a.a_2.a(
            UserModel_Factory.create(
                a.a.c_2.a(), dataManagerProvider, gsonProvider, applicationProvider));

    // The contract model and the view below both come from the AccountModule that was handed to
    // the builder.
    this.userInfoPresenterProvider =
        a.a.a_2.a(
            UserInfoPresenterModule.create(
                builder.accountModule, userInfoModelProvider));

    this.userInfoViewProvider =
        a.a.a_2.a(UserInfoViewModule.create(builder.accountModule));

    this.errorHandlerProvider =
        new ErrorHandlerProvider(builder.activityComponent);

    this.entityCacheProvider =
        new EntityCacheProvider(builder.activityComponent);

    // Needs five providers: the model, view, error handler, application and entity cache. All five
    // must already be assigned.
    this.userInfoPresenterFactory =
        a.a.a_2.a(
            UserInfoPresenterFactory.create(
                a.a.c_2.a(),
                userInfoPresenterProvider,
                userInfoViewProvider,
                errorHandlerProvider,
                applicationProvider,
                entityCacheProvider));

    // Both fragment injectors read the same presenter provider field, so both fragments draw from
    // one source.
    this.userInfoFragmentInjector =
        UserInfoFragmentMembersInjector.create(userInfoPresenterFactory);

    this.userInfoModifyFragmentInjector =
        UserInfoModifyFragmentMembersInjector.create(userInfoPresenterFactory);
  }

  @Override
  public void inject(UserInfoFragment userInfoFragment) {
    userInfoFragmentInjector.a(userInfoFragment);
  }

  @Override
  public void inject(UserInfoModifyFragment userInfoModifyFragment) {
    userInfoModifyFragmentInjector.a(userInfoModifyFragment);
  }

  /**
   * Both setters must be called before build. A missing one makes build throw
   * IllegalStateException.
   */
  public static final class Builder {
    private AccountModule accountModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    public UserInfoComponent build() {
      // AccountModule is checked first, so if both are missing the message names AccountModule.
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
      this.accountModule = a.a.d.a(accountModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = a.a.d.a(activityComponent);
      return this;
    }
  }

  /**
   * Calls ActivityComponent.dataManager() on every request and keeps no copy. It is a raw type, so
   * b() returns Object.
   */
  @SuppressWarnings("rawtypes")
  private static class DataManagerProvider implements javax.a.a_2 {

    private final ActivityComponent activityComponent;

    DataManagerProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Object b() {
      return provide();
    }

    public com.dravator.xinhuasdk.data.DataManager provide() {
      return a.a.d.a(
          activityComponent.dataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like DataManagerProvider, but it fetches gson from the ActivityComponent on each call.
   */
  @SuppressWarnings("rawtypes")
  private static class GsonProvider implements javax.a.a_2 {

    private final ActivityComponent activityComponent;

    GsonProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Object b() {
      return provide();
    }

    public com.google.gson.f provide() {
      return a.a.d.a(
          activityComponent.gson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches the Application from the ActivityComponent on each call. The presenter and the model
   * both read it.
   */
  @SuppressWarnings("rawtypes")
  private static class ApplicationProvider implements javax.a.a_2 {

    private final ActivityComponent activityComponent;

    ApplicationProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Object b() {
      return provide();
    }

    public Application provide() {
      return a.a.d.a(
          activityComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches the RxErrorHandler from the ActivityComponent on each call. Only the presenter factory
   * uses it.
   */
  @SuppressWarnings("rawtypes")
  private static class ErrorHandlerProvider implements javax.a.a_2 {

    private final ActivityComponent activityComponent;

    ErrorHandlerProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Object b() {
      return provide();
    }

    public RxErrorHandler provide() {
      return a.a.d.a(
          activityComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches the EntityCache from the ActivityComponent on each call. Only the presenter factory
   * uses it.
   */
  @SuppressWarnings("rawtypes")
  private static class EntityCacheProvider implements javax.a.a_2 {

    private final ActivityComponent activityComponent;

    EntityCacheProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Object b() {
      return provide();
    }

    public com.dravator.xinhuasdk.data.EntityCache provide() {
      return a.a.d.a(
          activityComponent.entityCache(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
