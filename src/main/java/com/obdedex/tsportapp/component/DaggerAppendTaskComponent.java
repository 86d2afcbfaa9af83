/*
 * Wires a chain of providers from a FragmentModule and an ActivityComponent, ending in a
 * TaskAddPresenter that is handed to AppendTaskFragment through its members injector. Builder
 * checks that both inputs are present, and the private constructor runs initialize exactly once.
 * initialize assigns providers in dependency order: ActivityComponent lookups first, then model,
 * contract model and view, then the presenter and the injector. The model, contract model, view
 * and presenter are wrapped in DoubleCheck, so each is created on first get() and the same
 * instance is reused by every later inject call on this component.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.obdedex.tsportapp.di.module.FragmentModule;
import com.obdedex.tsportapp.di.module.FragmentModuleModelFactory;
import com.obdedex.tsportapp.di.module.FragmentModuleViewFactory;
import com.obdedex.tsportapp.mvp.contract.PrepareContract;
import com.obdedex.tsportapp.mvp.model.PrepareModel;
import com.obdedex.tsportapp.mvp.model.ProfileModelFactory;
import com.obdedex.tsportapp.mvp.presenter.TaskAddPresenter;
import com.obdedex.tsportapp.mvp.presenter.PreparePresenterFactory;
import com.obdedex.tsportapp.mvp.ui.task.fragment.AppendTaskFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.AppendTaskFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component that gives AppendTaskFragment its TaskAddPresenter. It requires a
 * FragmentModule and an ActivityComponent, both set through Builder.
 */
public final class DaggerAppendTaskComponent implements AppendTaskFragmentComponent {
  /**
   * Not wrapped in DoubleCheck, so each get() goes back to the ActivityComponent; the same holds
   * for the Gson, Application, error-handler and AppManager providers.
   */
  private Provider<com.dravator.xinhuasdk.integration.RepositoryManager> dataManagerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Built by ProfileModelFactory from the repository manager, Gson and Application providers;
   * cached by DoubleCheck, so the contract model below always wraps one PrepareModel.
   */
  private Provider<PrepareModel> prepareModelProvider;

  /**
   * Produced by the FragmentModule from prepareModelProvider.
   */
  private Provider<PrepareContract.Model> prepareContractModelProvider;

  /**
   * Comes from the FragmentModule alone and needs nothing from the ActivityComponent.
   */
  private Provider<PrepareContract.View2> prepareViewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<com.dravator.xinhuasdk.manager.AppManager> entityCacheProvider;

  /**
   * Single cached presenter; every fragment injected by this component instance receives the same
   * object.
   */
  private Provider<TaskAddPresenter> taskPresenterProvider;

  /**
   * Built last in initialize because it captures taskPresenterProvider, which must already be
   * assigned.
   */
  private MembersInjector<AppendTaskFragment> appendTaskFragmentInjector;
  private DaggerAppendTaskComponent(Builder builder) {
    // Only Builder.build() calls this, passing itself, so builder is non-null here; the assert
    // runs only when JVM assertions are enabled.
    assert builder != null;
    initialize(builder);
  }
  /**
   * Call fragmentModule(...) and activityComponent(...) on the returned Builder before build(), or
   * build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }
  /**
   * Order matters: each factory receives the current value of an earlier field, so moving an
   * assignment above the provider it uses would pass null into that factory.
   */
  private void initialize(final Builder builder) {

    this.dataManagerProvider =
        new DataManagerProvider(builder.activityComponent);

    this.gsonProvider =
        new GsonProvider(builder.activityComponent);

    this.applicationProvider =
        new ApplicationProvider(builder.activityComponent);

    // MembersInjectors.noOp() means the model gets only its constructor arguments, with no field
    // injection afterwards.
    this.prepareModelProvider =
        DoubleCheck.provider(
            ProfileModelFactory.create(
                MembersInjectors.noOp(), dataManagerProvider, gsonProvider, applicationProvider));

    this.prepareContractModelProvider =
        DoubleCheck.provider(
            FragmentModuleModelFactory.create(
                builder.fragmentModule, prepareModelProvider));

    this.prepareViewProvider =
        DoubleCheck.provider(FragmentModuleViewFactory.create(builder.fragmentModule));

    this.errorHandlerProvider =
        new ErrorHandlerProvider(builder.activityComponent);

    this.entityCacheProvider =
        new EntityCacheProvider(builder.activityComponent);

    // The presenter draws its model and view from the cached providers above, and takes the error
    // handler, Application and AppManager fresh from the ActivityComponent when it is first
    // created.
    this.taskPresenterProvider =
        DoubleCheck.provider(
            PreparePresenterFactory.create(
                MembersInjectors.noOp(),
                prepareContractModelProvider,
                prepareViewProvider,
                errorHandlerProvider,
                applicationProvider,
                entityCacheProvider));

    this.appendTaskFragmentInjector =
        AppendTaskFragment_MembersInjector.create(taskPresenterProvider);
  }

  /**
   * Sets the fragment's injected members from taskPresenterProvider; injecting two fragments with
   * one component gives both the same presenter.
   */
  @Override
  public void inject(AppendTaskFragment appendTaskFragment) {
    appendTaskFragmentInjector.injectMembers(appendTaskFragment);
  }

  /**
   * Setters reject null at once with a NullPointerException from checkNotNull, whereas a setter
   * never called is caught only in build() as an IllegalStateException.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    public AppendTaskFragmentComponent build() {
      // Checked before activityComponent, so when both are missing the message names
      // FragmentModule.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppendTaskComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  /**
   * Asks ActivityComponent.repositoryManager() again on every get() call and stores nothing. The
   * raw type makes get() return Object.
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
      return Preconditions.checkNotNull(activityComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as DataManagerProvider: each get() calls ActivityComponent.gson(), and a null
   * result throws NullPointerException with the message below.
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
      return Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by two consumers, the model factory and the presenter factory; each call fetches the
   * Application again.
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
      return Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the RxErrorHandler to the presenter; a null from rxErrorHandler() throws
   * NullPointerException rather than reaching the presenter.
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
      return Preconditions.checkNotNull(activityComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Asks the ActivityComponent for the AppManager on every call. Only the presenter needs it.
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
      return Preconditions.checkNotNull(activityComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
