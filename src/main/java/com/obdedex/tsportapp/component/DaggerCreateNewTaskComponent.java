/*
 * Builds the dependency graph for CreateNewTaskFragment from two inputs collected by the Builder:
 * a CreateNewTaskComponentModule and an ActivityComponent. RepositoryManager, Gson, Application,
 * RxErrorHandler and AppManager are read from the ActivityComponent through small adapter
 * providers. Those feed a PrepareCreateTaskModel, then the module's two contract bindings, then a
 * TaskCreatePresenter, and each of these is created once per component instance and reused.
 * inject() passes that cached presenter to the fragment's members injector, so every fragment
 * injected through one component shares one presenter.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.CreateNewTaskApiProvider;
import com.obdedex.tsportapp.di.module.CreateNewTaskComponentModule;
import com.obdedex.tsportapp.di.module.CreateNewTaskDaoProvider;
import com.obdedex.tsportapp.mvp.contract.PrepareCreateTaskContract;
import com.obdedex.tsportapp.mvp.model.PrepareCreateTaskModel;
import com.obdedex.tsportapp.mvp.model.PrepareCreateTaskModelFactory;
import com.obdedex.tsportapp.mvp.presenter.TaskCreatePresenter;
import com.obdedex.tsportapp.mvp.presenter.TaskCreatePresenterFactory;
import com.obdedex.tsportapp.mvp.ui.task.fragment.CreateNewTaskFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.CreateNewTaskFragment_MembersInjector;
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
public final class DaggerCreateNewTaskComponent implements CreateNewTaskComponent {
  private Provider<RepositoryManager> sdkCoreProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<PrepareCreateTaskModel> modelProvider;

  private Provider<PrepareCreateTaskContract.Model> apiProvider;

  private Provider<PrepareCreateTaskContract.View2> daoProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> sdkServiceProvider;

  private Provider<TaskCreatePresenter> presenterProvider;

  private MembersInjector<CreateNewTaskFragment> injector;

  // Only reached from Builder.build(), which has already rejected a missing module or
  // ActivityComponent. The assert has no effect unless the JVM runs with assertions enabled.
  private DaggerCreateNewTaskComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters. Each factory call receives the current value of the provider fields it uses, so
  // the model must be assigned before apiProvider, and all five presenter inputs must be assigned
  // before presenterProvider. Otherwise a null provider would be captured. The DoubleCheck
  // wrappers only create their objects on the first get().
  private void initialize(final Builder builder) {

    this.sdkCoreProvider = new SdkCoreProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // DoubleCheck keeps the first PrepareCreateTaskModel it builds, making the model a single
    // instance per component. The no-op members injector means no fields are injected into the
    // model after construction.
    this.modelProvider =
        DoubleCheck.provider(
            PrepareCreateTaskModelFactory.create(
                MembersInjectors.<PrepareCreateTaskModel>noOp(),
                sdkCoreProvider,
                gsonProvider,
                applicationProvider));

    // The module turns the cached model into the contract's Model binding. DoubleCheck also keeps
    // that binding to one instance per component.
    this.apiProvider =
        DoubleCheck.provider(
            CreateNewTaskApiProvider.provideApi(builder.taskModule, modelProvider));

    // Depends on the module alone, not on the model or the ActivityComponent.
    this.daoProvider =
        DoubleCheck.provider(CreateNewTaskDaoProvider.provideDao(builder.taskModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.sdkServiceProvider = new SdkServiceProvider(builder.appComponent);

    // The presenter factory receives providers, not objects, and DoubleCheck caches the result.
    // Injecting two fragments with one component gives both the same TaskCreatePresenter, while
    // building a new component yields a new one.
    this.presenterProvider =
        DoubleCheck.provider(
            TaskCreatePresenterFactory.create(
                MembersInjectors.<TaskCreatePresenter>noOp(),
                apiProvider,
                daoProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                sdkServiceProvider));

    // The members injector asks presenterProvider each time it injects, which returns the cached
    // presenter after the first call.
    this.injector = CreateNewTaskFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CreateNewTaskFragment fragment) {
    injector.injectMembers(fragment);
  }

  // Both inputs are mandatory, and the setters return the Builder so calls can be chained before
  // build().
  public static final class Builder {
    private CreateNewTaskComponentModule taskModule;

    private ActivityComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing type. If the module setter was never
     * called, the message reads "com.obdedex.tsportapp.di.module.CreateNewTaskComponentModule must
     * be set". The module is checked before the ActivityComponent.
     */
    public CreateNewTaskComponent build() {
      if (taskModule == null) {
        throw new IllegalStateException(
            CreateNewTaskComponentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateNewTaskComponent(this);
    }

    public Builder createNewTaskComponentModule(CreateNewTaskComponentModule taskModule) {
      // A null argument throws NullPointerException at once, rather than being reported later by
      // build().
      this.taskModule = Preconditions.checkNotNull(taskModule);
      return this;
    }

    /**
     * Supplies the ActivityComponent that all five adapter providers read from.
     */
    public Builder initialize(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Adapts one ActivityComponent accessor to a Provider. It caches nothing, so each get() asks the
  // ActivityComponent again, and whether the same instance comes back depends on that component.
  private static class SdkCoreProvider implements Provider<RepositoryManager> {
    private final ActivityComponent appComponent;

    SdkCoreProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // A null from the accessor becomes a NullPointerException with this message, instead of null
      // reaching the model factory.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Same adapter pattern, and only the model factory consumes it.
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

  // Used twice, by the model factory and the presenter factory, and each get() re-reads the
  // accessor.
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

  // Only the presenter factory consumes this adapter.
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

  // Only the presenter factory consumes this adapter.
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
