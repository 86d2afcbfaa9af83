/*
 * Turns an ActivityComponent's shared services and a TaskFragmentModule's bindings into a
 * TaskPresenter, then injects it into CountyFeedBackFragment. Callers go builder(), set both
 * dependencies, build(), then inject per fragment. The constructor only links providers, and
 * nothing is created until the injector first asks presenterProvider for a value. The DoubleCheck
 * wrappers make the model, contract model, view and presenter at most one instance each per
 * component.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.TaskFragmentModule;
import com.obdedex.tsportapp.di.module.TaskFragmentModuleModelFactory;
import com.obdedex.tsportapp.di.module.TaskFragmentModuleViewFactory;
import com.obdedex.tsportapp.mvp.contract.CountyMissionContract;
import com.obdedex.tsportapp.mvp.model.CountyMissionModel;
import com.obdedex.tsportapp.mvp.model.CountyMissionModel_Factory;
import com.obdedex.tsportapp.mvp.presenter.TaskPresenter;
import com.obdedex.tsportapp.mvp.presenter.TaskPresenterFactory;
import com.obdedex.tsportapp.mvp.ui.task.fragment.CountyFeedBackFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.CountyFeedBackFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires CountyFeedBackFragment to a TaskPresenter from a TaskFragmentModule
 * and an ActivityComponent.
 */
public final class TaskComponent3 implements CountyFeedBackComponent {
    /**
     * The null check runs on each provider get, not at build time, so a null service surfaces only
     * when it is first needed.
     */
    private static final String NULL_COMPONENT = "Cannot return null from a non-@Nullable component method";

    /**
     * Assigned once in the constructor over the cached presenter provider, so every fragment
     * injected by one component gets the same TaskPresenter.
     */
    private MembersInjector<CountyFeedBackFragment> injector;

    private TaskComponent3(Builder builder) {
        final ActivityComponent ac = builder.activityComponent;
        // These five providers cache nothing: each get calls the ActivityComponent accessor again,
        // so reuse of those services depends on that component.
        Provider<RepositoryManager> repositoryManagerProvider =
                () -> Preconditions.checkNotNull(ac.repositoryManager(), NULL_COMPONENT);
        Provider<Gson> gsonProvider = () -> Preconditions.checkNotNull(ac.gson(), NULL_COMPONENT);
        Provider<Application> applicationProvider =
                () -> Preconditions.checkNotNull(ac.application(), NULL_COMPONENT);
        Provider<RxErrorHandler> rxErrorHandlerProvider =
                () -> Preconditions.checkNotNull(ac.rxErrorHandler(), NULL_COMPONENT);
        Provider<AppManager> appManagerProvider =
                () -> Preconditions.checkNotNull(ac.appManager(), NULL_COMPONENT);

        // Built first because the contract model factory consumes it; the noOp members injector
        // adds no field injection after construction.
        Provider<CountyMissionModel> modelProvider =
                DoubleCheck.provider(
                        CountyMissionModel_Factory.create(
                                MembersInjectors.<CountyMissionModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider));
        // DoubleCheck means the module's provideModel runs at most once per component and receives
        // the single cached CountyMissionModel.
        Provider<CountyMissionContract.Model> contractModelProvider =
                DoubleCheck.provider(TaskFragmentModuleModelFactory.create(builder.module, modelProvider));
        Provider<CountyMissionContract.View2> viewProvider =
                DoubleCheck.provider(TaskFragmentModuleViewFactory.create(builder.module));
        // Wired last because it consumes every provider above; the first get builds the presenter
        // and later gets return it.
        Provider<TaskPresenter> presenterProvider =
                DoubleCheck.provider(
                        TaskPresenterFactory.create(
                                MembersInjectors.<TaskPresenter>noOp(),
                                contractModelProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                appManagerProvider));
        this.injector = CountyFeedBackFragment_MembersInjector.create(presenterProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(CountyFeedBackFragment fragment) {
        injector.injectMembers(fragment);
    }

    public static final class Builder {
        private TaskFragmentModule module;

        private ActivityComponent activityComponent;

        private Builder() {
        }

        /**
         * Fails fast with IllegalStateException naming the missing type;
         * builder().activityComponent(ac).build() with no module reports the TaskFragmentModule
         * canonical name.
         */
        public CountyFeedBackComponent build() {
            if (module == null) {
                throw new IllegalStateException(TaskFragmentModule.class.getCanonicalName() + " must be set");
            }
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new TaskComponent3(this);
        }

        /**
         * A null argument throws NullPointerException at once, so build only ever sees an unset
         * value; a second call replaces the first module.
         */
        public Builder taskFragmentModule(TaskFragmentModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }
    }
}
