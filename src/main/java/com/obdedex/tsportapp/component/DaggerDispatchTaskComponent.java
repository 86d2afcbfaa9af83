/*
 * Wires DispatchTaskFragment to a TaskPreparePresenter using a DispatchTaskComponentModule and an
 * ActivityComponent supplied through the Builder. RepositoryManager, Gson and Application come
 * from the ActivityComponent and build a PrepareModel2. The module turns that model into the
 * PrepareTaskContract bindings, which join RxErrorHandler, Application and AppManager as presenter
 * inputs. The model, both bindings and the presenter are each kept as one instance per component.
 * inject() hands the presenter to the fragment's members injector.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.DispatchTaskApiProvider;
import com.obdedex.tsportapp.di.module.DispatchTaskComponentModule;
import com.obdedex.tsportapp.di.module.DispatchTaskDaoProvider;
import com.obdedex.tsportapp.mvp.contract.PrepareTaskContract;
import com.obdedex.tsportapp.mvp.model.PrepareModel2;
import com.obdedex.tsportapp.mvp.model.PrepareModelFactory;
import com.obdedex.tsportapp.mvp.presenter.TaskPreparePresenter;
import com.obdedex.tsportapp.mvp.presenter.TaskPreparePresenterFactory;
import com.obdedex.tsportapp.mvp.ui.task.fragment.DispatchTaskFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.DispatchTaskFragment_MembersInjector;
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
public final class DaggerDispatchTaskComponent implements DispatchTaskComponent {
  private Provider<RepositoryManager> sdkCoreProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<PrepareModel2> modelProvider;

  private Provider<PrepareTaskContract.Model> apiProvider;

  private Provider<PrepareTaskContract.View2> daoProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> sdkServiceProvider;

  private Provider<TaskPreparePresenter> presenterProvider;

  private MembersInjector<DispatchTaskFragment> injector;

  // build() has already checked both inputs before this runs. The assert only fires when
  // assertions are enabled.
  private DaggerDispatchTaskComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Statements must stay in dependency order, because each factory is handed the provider fields
  // as they stand at that moment. Moving the model assignment below apiProvider would pass null
  // into the module's api factory. Actual objects are created lazily on the first get() of each
  // DoubleCheck wrapper.
  private void initialize(final Builder builder) {

    this.sdkCoreProvider = new SdkCoreProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // PrepareModelFactory produces PrepareModel2 instances, and DoubleCheck reduces them to one
    // per component. The no-op injector performs no field injection on the model.
    this.modelProvider =
        DoubleCheck.provider(
            PrepareModelFactory.create(
                MembersInjectors.<PrepareModel2>noOp(),
                sdkCoreProvider,
                gsonProvider,
                applicationProvider));

    // Wraps the module's Model binding, built from the cached model, so repeated requests return
    // the same object.
    this.apiProvider =
        DoubleCheck.provider(
            DispatchTaskApiProvider.provideApi(builder.dispatchTaskModule, modelProvider));

    // Created from the module only, with no dependency on the model or the ActivityComponent.
    this.daoProvider =
        DoubleCheck.provider(DispatchTaskDaoProvider.provideDao(builder.dispatchTaskModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.sdkServiceProvider = new SdkServiceProvider(builder.appComponent);

    // Five providers are passed in and resolved when the presenter is first requested. The cached
    // TaskPreparePresenter is then shared by every fragment injected through this component.
    this.presenterProvider =
        DoubleCheck.provider(
            TaskPreparePresenterFactory.create(
                MembersInjectors.<TaskPreparePresenter>noOp(),
                apiProvider,
                daoProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                sdkServiceProvider));

    // The injector pulls from presenterProvider on each injection, returning the cached instance
    // after the first.
    this.injector = DispatchTaskFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(DispatchTaskFragment fragment) {
    injector.injectMembers(fragment);
  }

  // Both setters must be called before build(), and each returns the Builder for chaining.
  public static final class Builder {
    private DispatchTaskComponentModule dispatchTaskModule;

    private ActivityComponent appComponent;

    private Builder() {}

    /**
     * Missing inputs throw IllegalStateException, with the module checked first. For example,
     * omitting dispatchTaskComponentModule yields
     * "com.obdedex.tsportapp.di.module.DispatchTaskComponentModule must be set".
     */
    public DispatchTaskComponent build() {
      if (dispatchTaskModule == null) {
        throw new IllegalStateException(
            DispatchTaskComponentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDispatchTaskComponent(this);
    }

    public Builder dispatchTaskComponentModule(DispatchTaskComponentModule dispatchTaskModule) {
      // Rejects null immediately with NullPointerException.
      this.dispatchTaskModule = Preconditions.checkNotNull(dispatchTaskModule);
      return this;
    }

    /**
     * Despite its name, this only stores the ActivityComponent and builds nothing.
     */
    public Builder initialize(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Forwards get() to the ActivityComponent each time without caching, so instance sharing is
  // decided by that component.
  private static class SdkCoreProvider implements Provider<RepositoryManager> {
    private final ActivityComponent appComponent;

    SdkCoreProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // Turns a null accessor result into a NullPointerException carrying this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Consumed only by the model factory.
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

  // Shared by the model factory and the presenter factory.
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

  // Consumed only by the presenter factory.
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

  // Consumed only by the presenter factory.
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
