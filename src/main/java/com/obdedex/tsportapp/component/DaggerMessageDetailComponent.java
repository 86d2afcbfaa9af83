/*
 * Builds the dependency chain that supplies a MessageDetailFragment with a MessagePresenter. A
 * Builder must receive a MessageDetailModule and an ActivityComponent before build succeeds.
 * Adapters read RepositoryManager, Gson, Application, RxErrorHandler and AppManager from the
 * ActivityComponent on each request. The MessageModel, the module's Model and View2 bindings and
 * the presenter are memoized per component instance. inject passes the fragment to a members
 * injector that pulls the presenter.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.MessageDetailModule;
import com.obdedex.tsportapp.di.module.MessageDetailModuleProvideModelFactory;
import com.obdedex.tsportapp.di.module.MessageDetailModuleProvideViewFactory;
import com.obdedex.tsportapp.mvp.model.MessageModel;
import com.obdedex.tsportapp.mvp.model.MessageModelFactory;
import com.obdedex.tsportapp.mvp.contract.MessageContract;
import com.obdedex.tsportapp.mvp.presenter.MessagePresenter;
import com.obdedex.tsportapp.mvp.presenter.MessagePresenter_Factory;
import com.obdedex.tsportapp.mvp.ui.account.fragment.message.MessageDetailFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.message.MessageDetailFragment_MembersInjector;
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
 * Needed because the nested adapter classes implement raw Provider and are assigned to generic
 * fields.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerMessageDetailComponent implements MessageDetailComponent {
  // Plain adapters whose get calls the ActivityComponent each time.
  private Provider<RepositoryManager> sdkProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Application> applicationProvider;
  // DoubleCheck caches the first MessageModel for the lifetime of this component instance.
  private Provider<MessageModel> modelProvider;
  private Provider<MessageContract.Model> repositoryProvider;
  private Provider<MessageContract.View2> serviceProvider;
  private Provider<RxErrorHandler> errorHandlerProvider;
  private Provider<AppManager> cacheProvider;
  // Memoized, so repeated inject calls on this component hand out one MessagePresenter.
  private Provider<MessagePresenter> presenterProvider;
  private MembersInjector<MessageDetailFragment> injector;

  private DaggerMessageDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // The assignment order follows dependencies, since each factory captures the provider fields it
  // receives. A field not yet set would be captured as null. Nothing is instantiated until a
  // provider's get runs.
  private void initialize(final Builder builder) {
    this.sdkProvider =
        new SdkProvider(builder.activityComponent);
    this.gsonProvider =
        new GsonProvider(builder.activityComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.activityComponent);
    this.modelProvider =
        DoubleCheck.provider(MessageModelFactory.create(MembersInjectors.noOp(), sdkProvider, gsonProvider, applicationProvider));
    // The module adapts the concrete MessageModel into the contract Model the presenter expects.
    this.repositoryProvider =
        DoubleCheck.provider(MessageDetailModuleProvideModelFactory.create(builder.messageDetailModule, modelProvider));
    this.serviceProvider =
        DoubleCheck.provider(
            MessageDetailModuleProvideViewFactory.create(
                builder.messageDetailModule));
    this.errorHandlerProvider =
        new ErrorHandlerProvider(builder.activityComponent);
    this.cacheProvider =
        new CacheProvider(builder.activityComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            MessagePresenter_Factory
                .create(MembersInjectors.noOp(), repositoryProvider, serviceProvider, errorHandlerProvider, applicationProvider, cacheProvider));
    // Holding only presenterProvider, the injector triggers the whole chain on the first inject.
    this.injector =
        MessageDetailFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(MessageDetailFragment fragment) {
    injector.injectMembers(fragment);
  }

  public static final class Builder {
    private MessageDetailModule messageDetailModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    public MessageDetailComponent build() {
      // A missing input is reported here as an IllegalStateException naming the class, not later
      // inside a provider.
      if (messageDetailModule == null) {
        throw new IllegalStateException(MessageDetailModule.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageDetailComponent(this);
    }

    public Builder messageDetailModule(MessageDetailModule messageDetailModule) {
      // Rejects null with a NullPointerException; a later call overwrites the stored module.
      this.messageDetailModule = Preconditions.checkNotNull(messageDetailModule);
      return this;
    }

    /**
     * The Builder's setter for the ActivityComponent, distinct from the component's private
     * initialize.
     */
    public Builder initialize(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  // A null RepositoryManager from the ActivityComponent becomes a NullPointerException with a
  // message, because that method is not nullable.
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

  // The Application feeds both the model factory and the presenter factory.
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

  // Supplies the ActivityComponent's AppManager as the presenter factory's final argument.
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
