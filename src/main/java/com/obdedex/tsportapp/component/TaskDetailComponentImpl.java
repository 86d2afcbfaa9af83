/*
 * Builds the dependency graph for the task detail screen. The Builder collects a TaskDetailModule
 * and a parent ActivityComponent, and initialize then builds providers in dependency order: the
 * parent's services, the task detail model, the module's model and view bindings, and the
 * presenter, created through TaskPresenter_Factory. The model, bindings and presenter are cached
 * with DoubleCheck, so one component yields one presenter however many times inject runs. inject
 * passes a TaskDetailFragment to a members injector that takes its presenter from that provider.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.TaskDetailModule;
import com.obdedex.tsportapp.di.module.TaskDetailModuleModelFactory;
import com.obdedex.tsportapp.di.module.TaskDetailModuleViewFactory;
import com.obdedex.tsportapp.mvp.model.TaskDetailModelFactory;
import com.obdedex.tsportapp.mvp.presenter.TaskDetailPresenter;
import com.obdedex.tsportapp.mvp.presenter.TaskPresenter_Factory;
import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskDetailFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskDetailFragmentMembersInjector;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 任务详情
 */

public final class TaskDetailComponentImpl implements TaskDetailComponent {
    /**
     * Set at the end of initialize, after the presenter provider it wraps.
     */
    private MembersInjector<TaskDetailFragment> taskDetailInjector;

    /**
     * Delegating providers over the parent component. They cache nothing, so each get() re-reads
     * the parent's current value.
     */
    private Provider<com.dravator.xinhuasdk.integration.RepositoryManager> sdkHelperProvider;
    private Provider<com.google.gson.Gson> gsonProvider;
    private Provider<android.app.Application> applicationProvider;
    private Provider<com.obdedex.tsportapp.mvp.model.TaskDetailModel> modelProvider;
    private Provider<com.obdedex.tsportapp.mvp.contract.TaskDetailContract.Model> repositoryProvider;
    private Provider<com.obdedex.tsportapp.mvp.contract.TaskDetailContract.View2> interactorProvider;
    private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;
    private Provider<com.dravator.xinhuasdk.manager.AppManager> sdkCacheProvider;
    /**
     * Typed as TaskDetailPresenter but filled by TaskPresenter_Factory, so that factory is what
     * decides how the presenter is built.
     */
    private Provider<TaskDetailPresenter> taskDetailPresenterProvider;

    /**
     * Only build calls this, so initialize can read both builder fields without checking them.
     */
    private TaskDetailComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Keeps a reference to the parent component taken now, so later builder changes are
        // ignored. Each call asks the parent again, and a null answer raises a
        // NullPointerException with the message below.
        this.sdkHelperProvider = new Provider<com.dravator.xinhuasdk.integration.RepositoryManager>() {
            private final ActivityComponent appComponent = builder.appComponent;

            @Override
            public com.dravator.xinhuasdk.integration.RepositoryManager get() {
                return Preconditions.checkNotNull(
                        appComponent.repositoryManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.gsonProvider = new Provider<Gson>() {
            private final ActivityComponent appComponent = builder.appComponent;

            @Override
            public Gson get() {
                return Preconditions.checkNotNull(
                        appComponent.gson(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.applicationProvider = new Provider<Application>() {
            private final ActivityComponent appComponent = builder.appComponent;

            @Override
            public Application get() {
                return Preconditions.checkNotNull(
                        appComponent.application(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // No members are injected into the model after construction. The repository manager, Gson
        // and application providers must be assigned before this point, because the factory holds
        // the references passed in now.
        this.modelProvider =
                DoubleCheck.provider(
                        TaskDetailModelFactory.create(
                                MembersInjectors.noOp(), sdkHelperProvider, gsonProvider, applicationProvider));
        // Wraps the cached model through the module, so the contract model and the presenter share
        // a single model object.
        this.repositoryProvider =
                DoubleCheck.provider(TaskDetailModuleModelFactory.create(builder.module, modelProvider));
        // The view comes from the TaskDetailModule given to the builder, so a new module is needed
        // to target a different view.
        this.interactorProvider =
                DoubleCheck.provider(TaskDetailModuleViewFactory.create(builder.module));
        // Not cached: a fresh lookup runs whenever a get() is made, which in practice is once per
        // presenter creation.
        this.errorHandlerProvider = new Provider<RxErrorHandler>() {
            private final ActivityComponent appComponent = builder.appComponent;

            @Override
            public RxErrorHandler get() {
                return Preconditions.checkNotNull(
                        appComponent.rxErrorHandler(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.sdkCacheProvider = new Provider<com.dravator.xinhuasdk.manager.AppManager>() {
            private final ActivityComponent appComponent = builder.appComponent;

            @Override
            public com.dravator.xinhuasdk.manager.AppManager get() {
                return Preconditions.checkNotNull(
                        appComponent.appManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The presenter is built once per component from the model, view, error handler,
        // application and app manager, in that order.
        this.taskDetailPresenterProvider =
                DoubleCheck.provider(
                        TaskPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                repositoryProvider,
                                interactorProvider,
                                errorHandlerProvider,
                                applicationProvider,
                                sdkCacheProvider));
        // Must follow the presenter provider's assignment, because the injector keeps the provider
        // reference passed here.
        this.taskDetailInjector = TaskDetailFragmentMembersInjector.create(taskDetailPresenterProvider);
    }

    /**
     * Every fragment injected through this component receives the same cached presenter.
     */
    @Override
    public void inject(TaskDetailFragment fragment) {
        taskDetailInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ActivityComponent appComponent;

        private TaskDetailModule module;

        private Builder() {
        }

        /**
         * A missing module is reported before a missing parent component, each by an
         * IllegalStateException naming the class. Calling build again creates another component
         * with its own presenter.
         */
        public TaskDetailComponent build() {
            if (module == null) {
                throw new IllegalStateException(TaskDetailModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new TaskDetailComponentImpl(this);
        }

        /**
         * Rejects null with a NullPointerException at once; the last module set is the one build
         * uses.
         */
        public Builder setModule(TaskDetailModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Rejects null immediately and keeps the parent component for build; nothing is resolved
         * until a provider's get() runs.
         */
        public Builder setAppComponent(ActivityComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
