package com.obdedex.tsportapp.component;

import android.app.Application;

import com.obdedex.tsportapp.di.module.FragmentModule;
import com.obdedex.tsportapp.di.module.FragmentModuleModelFactory;
import com.obdedex.tsportapp.di.module.FragmentModuleViewFactory;
import com.obdedex.tsportapp.mvp.contract.PrepareContract;
import com.obdedex.tsportapp.mvp.model.PrepareModel;
import com.obdedex.tsportapp.mvp.model.ProfileModelFactory;
import com.obdedex.tsportapp.mvp.presenter.PreparePresenter;
import com.obdedex.tsportapp.mvp.presenter.PreparePresenterFactory;
import com.obdedex.tsportapp.mvp.ui.task.fragment.AppendTaskFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.AppendTaskFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component that gives AppendTaskFragment its PreparePresenter. It requires a
 * FragmentModule and an ActivityComponent, both set through Builder.
 */
public final class DaggerAppendTaskComponent implements AppendTaskFragmentComponent {
  private javax.a.a_2<com.dravator.xinhuasdk.data.DataManager> dataManagerProvider;

  private javax.a.a_2<com.google.gson.f> gsonProvider;

  private javax.a.a_2<Application> applicationProvider;

  private javax.a.a_2<PrepareModel> prepareModelProvider;

  private javax.a.a_2<PrepareContract.Model> prepareContractModelProvider;

  private javax.a.a_2<PrepareContract.View2> prepareViewProvider;

  private javax.a.a_2<RxErrorHandler> errorHandlerProvider;

  private javax.a.a_2<com.dravator.xinhuasdk.data.EntityCache> entityCacheProvider;

  private javax.a.a_2<PreparePresenter> taskPresenterProvider;

  private a.b_2<AppendTaskFragment> appendTaskFragmentInjector;
  /**
   * Private: only Builder.build creates this, after checking that both modules are set.
   */
  private DaggerAppendTaskComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }
  public static Builder builder() {
    return new Builder();
  }
  /**
   * Each assignment uses providers assigned earlier in this method. Reordering would hand a null
   * field to a factory.
   */
  private void initialize(final Builder builder) {

    this.dataManagerProvider =
        new DataManagerProvider(builder.activityComponent);

    this.gsonProvider =
        new GsonProvider(builder.activityComponent);

    this.applicationProvider =
        new ApplicationProvider(builder.activityComponent);

    // The PrepareModel comes from ProfileModelFactory and needs the data manager, gson and
    // application providers assigned above.
    this.prepareModelProvider =
        a.a.a_2.a(
            ProfileModelFactory.create(
                a.a.c_2.a(), dataManagerProvider, gsonProvider, applicationProvider));

    // The contract model wraps the PrepareModel provider, so it must follow it. The view comes
    // from the same FragmentModule.
    this.prepareContractModelProvider =
        a.a.a_2.a(
            FragmentModuleModelFactory.create(
                builder.fragmentModule, prepareModelProvider));

    this.prepareViewProvider =
        a.a.a_2.a(FragmentModuleViewFactory.create(builder.fragmentModule));

    this.errorHandlerProvider =
        new ErrorHandlerProvider(builder.activityComponent);

    this.entityCacheProvider =
        new EntityCacheProvider(builder.activityComponent);

    // The presenter factory needs all five of these fields already assigned: model, view, error
    // handler, application and entity cache.
    this.taskPresenterProvider =
        a.a.a_2.a(
            PreparePresenterFactory.create(
                a.a.c_2.a(),
                prepareContractModelProvider,
                prepareViewProvider,
                errorHandlerProvider,
                applicationProvider,
                entityCacheProvider));

    // The fragment injector is built last because it needs the finished presenter provider.
    this.appendTaskFragmentInjector =
        AppendTaskFragment_MembersInjector.create(taskPresenterProvider);
  }

  @Override
  public void inject(AppendTaskFragment appendTaskFragment) {
    appendTaskFragmentInjector.a(appendTaskFragment);
  }

  /**
   * Both setters are required before build. Otherwise build throws IllegalStateException naming
   * the missing module class.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    public AppendTaskFragmentComponent build() {
      // FragmentModule is checked before ActivityComponent, so the first missing one in that order
      // is reported.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppendTaskComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = a.a.d.a(fragmentModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = a.a.d.a(activityComponent);
      return this;
    }
  }

  /**
   * Asks ActivityComponent.dataManager() again on every b() call and stores nothing. The raw type
   * makes b() return Object.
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
      return a.a.d.a(activityComponent.dataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Asks ActivityComponent.gson() again on every call. The model factory is its only user here.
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
      return a.a.d.a(activityComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Asks the ActivityComponent for the Application on every call. Both the model and the presenter
   * use it.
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
      return a.a.d.a(activityComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Asks the ActivityComponent for the RxErrorHandler on every call. Only the presenter needs it.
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
      return a.a.d.a(activityComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Asks the ActivityComponent for the EntityCache on every call. Only the presenter needs it.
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
      return a.a.d.a(activityComponent.entityCache(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
