/*
 * Builds the dependency graph for the search task screen. The Builder collects a FragmentModule2
 * and a parent ActivityComponent, and initialize then chains the providers in order: parent
 * services, the model, the module's model and view bindings, and finally the presenter. Parent
 * services are fetched again on every get(). The model, both module bindings and the presenter are
 * wrapped in DoubleCheck, so each is created once per component instance on its first request.
 * inject passes a SearchTaskFragment to a members injector that draws its presenter from that
 * cached provider.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.FragmentModule2;
import com.obdedex.tsportapp.di.module.FragmentModule2ModelFactory;
import com.obdedex.tsportapp.di.module.FragmentModule2ViewFactory;
import com.obdedex.tsportapp.mvp.model.DispatchedTasksModelFactory;
import com.obdedex.tsportapp.mvp.presenter.DispatchedTasksPresenter2;
import com.obdedex.tsportapp.mvp.presenter.DispatchedTasksPresenterFactory2;
import com.obdedex.tsportapp.mvp.ui.search.task.SearchTaskFragment;
import com.obdedex.tsportapp.mvp.ui.search.task.SearchTaskFragmentMembersInjector;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 搜索界面
 */

public final class SearchComponentImpl implements SearchComponent {
    /**
     * Assigned last in initialize because it needs the finished presenter provider; inject is its
     * only user.
     */
    private MembersInjector<SearchTaskFragment> searchInjector;

    /**
     * Parent-component services. Each get() on these delegates to the ActivityComponent and keeps
     * nothing between calls.
     */
    private Provider<com.dravator.xinhuasdk.integration.RepositoryManager> sdkHelperProvider;
    private Provider<com.google.gson.Gson> gsonProvider;
    private Provider<android.app.Application> applicationProvider;
    /**
     * This field, the next two and the presenter field hold DoubleCheck wrappers, so repeated
     * get() calls within one component return the same instance.
     */
    private Provider<com.obdedex.tsportapp.mvp.model.DispatchedTasksModel> modelProvider;
    private Provider<com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract2.DispatchedTasksModel> repositoryProvider;
    private Provider<com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract2.DispatchedTasksView> interactorProvider;
    private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;
    private Provider<com.dravator.xinhuasdk.manager.AppManager> sdkCacheProvider;
    private Provider<DispatchedTasksPresenter2> searchPresenterProvider;

    /**
     * Private, so Builder.build is the only caller, and it has already rejected a missing module
     * or parent component.
     */
    private SearchComponentImpl(Builder builder) {
        // Checked only when the JVM runs with assertions enabled; build always passes its own
        // builder here.
        assert builder != null;
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The parent component is copied into the anonymous class's field when the provider is
        // created, so later changes to the builder do not reach it. Each get() asks the parent
        // again, and a null answer becomes a NullPointerException with the message below instead
        // of a null dependency.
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

        // noOp means no members are injected into the model after it is built. The three providers
        // passed here must already be assigned, because the factory keeps the field values it
        // receives at this moment; moving this assignment earlier would hand it nulls.
        this.modelProvider =
                DoubleCheck.provider(
                        DispatchedTasksModelFactory.create(
                                MembersInjectors.noOp(), sdkHelperProvider, gsonProvider, applicationProvider));
        // The contract model is bound through the module from the cached model, so the module
        // binding and the presenter work on one model object.
        this.repositoryProvider =
                DoubleCheck.provider(FragmentModule2ModelFactory.create(builder.module, modelProvider));
        // The view comes from the module instance given to the builder, so whoever creates that
        // module decides which view the presenter reports to.
        this.interactorProvider =
                DoubleCheck.provider(FragmentModule2ViewFactory.create(builder.module));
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

        // The presenter receives the model, view, error handler, application and app manager in
        // this order. Because it is cached, every fragment injected through this component gets
        // the same presenter.
        this.searchPresenterProvider =
                DoubleCheck.provider(
                        DispatchedTasksPresenterFactory2.create(
                                MembersInjectors.noOp(),
                                repositoryProvider,
                                interactorProvider,
                                errorHandlerProvider,
                                applicationProvider,
                                sdkCacheProvider));
        this.searchInjector = SearchTaskFragmentMembersInjector.create(searchPresenterProvider);
    }

    @Override
    public void inject(SearchTaskFragment fragment) {
        searchInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ActivityComponent appComponent;

        private FragmentModule2 module;

        private Builder() {
        }

        /**
         * The module is checked before the parent component, so when both are missing the message
         * names FragmentModule2. Each call creates a new component with its own cached instances
         * but shares the same module and parent objects.
         */
        public SearchComponent build() {
            if (module == null) {
                throw new IllegalStateException(FragmentModule2.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new SearchComponentImpl(this);
        }

        public Builder setModule(FragmentModule2 module) {
            // A null module is rejected here with a NullPointerException instead of at build time;
            // calling this again replaces the earlier module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Only stores the parent component, rejecting null at once; no injection happens until
         * build and a later inject call.
         */
        public Builder inject(ActivityComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
