/*
 * Assembles the providers that give an ImageGalleryFragment its TaskFeedbackPresenter. The Builder
 * requires a GalleryModule and an ActivityComponent. initialize then chains adapters that read
 * shared objects from the ActivityComponent into the model factory, the module's Model and View2
 * bindings, and the presenter factory. inject hands the fragment to a members injector backed by
 * the presenter provider, so nothing is constructed until the first injection.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.GalleryModule;
import com.obdedex.tsportapp.di.module.GalleryModuleProvideModelFactory;
import com.obdedex.tsportapp.di.module.GalleryModuleProvideViewFactory;
import com.obdedex.tsportapp.mvp.model.TaskDealModel;
import com.obdedex.tsportapp.mvp.model.TaskDealModelFactory;
import com.obdedex.tsportapp.mvp.contract.TaskDealContract;
import com.obdedex.tsportapp.mvp.presenter.TaskFeedbackPresenter;
import com.obdedex.tsportapp.mvp.presenter.TaskFeedbackPresenterFactory;
import com.obdedex.tsportapp.mvp.ui.task.fragment.ImageGalleryFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.ImageGalleryFragment_MembersInjector;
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
 * Unchecked and raw-type warnings are suppressed because the nested adapters implement raw
 * Provider yet are stored in typed fields.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerImageGalleryComponent implements ImageGalleryComponent {
  // The plain adapters go back to the ActivityComponent on every get, so those instances are owned
  // and cached there, not here.
  private Provider<RepositoryManager> sdkProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Application> applicationProvider;
  // DoubleCheck memoizes, so one TaskDealModel is created on first get and reused for the lifetime
  // of this component instance.
  private Provider<TaskDealModel> modelProvider;
  private Provider<TaskDealContract.Model> repositoryProvider;
  private Provider<TaskDealContract.View2> serviceProvider;
  private Provider<RxErrorHandler> errorHandlerProvider;
  private Provider<AppManager> cacheProvider;
  // Also memoized, so every fragment injected through the same component instance shares one
  // presenter.
  private Provider<TaskFeedbackPresenter> presenterProvider;
  private MembersInjector<ImageGalleryFragment> injector;

  private DaggerImageGalleryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each provider is assigned after the providers it is handed to, so moving a line upward would
  // pass a null field into a factory. Objects are created only when get is first called.
  private void initialize(final Builder builder) {
    this.sdkProvider =
        new SdkProvider(builder.activityComponent);
    this.gsonProvider =
        new GsonProvider(builder.activityComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.activityComponent);
    this.modelProvider =
        DoubleCheck.provider(TaskDealModelFactory.create(MembersInjectors.noOp(), sdkProvider, gsonProvider, applicationProvider));
    this.repositoryProvider =
        DoubleCheck.provider(
            GalleryModuleProvideModelFactory.create(
                builder.galleryModule, modelProvider));
    this.serviceProvider =
        DoubleCheck.provider(
            GalleryModuleProvideViewFactory.create(
                builder.galleryModule));
    this.errorHandlerProvider =
        new ErrorHandlerProvider(builder.activityComponent);
    this.cacheProvider =
        new CacheProvider(builder.activityComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            TaskFeedbackPresenterFactory
                .create(MembersInjectors.noOp(), repositoryProvider, serviceProvider, errorHandlerProvider, applicationProvider, cacheProvider));
    // The injector holds only presenterProvider, so the presenter, and through it the model, is
    // built on the first inject.
    this.injector =
        ImageGalleryFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ImageGalleryFragment fragment) {
    injector.injectMembers(fragment);
  }

  public static final class Builder {
    private GalleryModule galleryModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    public ImageGalleryComponent build() {
      // A missing input fails here with an IllegalStateException naming the class, instead of as a
      // later null reference inside a provider.
      if (galleryModule == null) {
        throw new IllegalStateException(GalleryModule.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerImageGalleryComponent(this);
    }

    public Builder galleryModule(GalleryModule galleryModule) {
      // Null is rejected at once with a NullPointerException; a second call replaces the earlier
      // module.
      this.galleryModule = Preconditions.checkNotNull(galleryModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  // checkNotNull turns a null RepositoryManager from the ActivityComponent into a
  // NullPointerException with a message, because the component method is not declared nullable.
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

  // Feeds the Application to both the model factory and the presenter factory.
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

  // Supplies the ActivityComponent's AppManager, the presenter factory's last argument.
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
