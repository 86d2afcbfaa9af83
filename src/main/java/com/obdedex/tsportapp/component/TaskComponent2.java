/*
 * Assembles, in the shape of a Dagger component, the object graph behind a
 * CommonTaskFeedBackFragment. App-wide objects come from the ActivityComponent, a DispatchModel is
 * adapted to the contract's model and paired with the view from TaskFeedBackModule2, and both feed
 * a SubmitMissionPresenter that inject places into the fragment. The calls must come in this
 * order: getInstance, both builder setters, build, then inject.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.TaskFeedBackModule2;
import com.obdedex.tsportapp.di.module.TaskFeedBackModule2ModelFactory;
import com.obdedex.tsportapp.di.module.TaskFeedBackModule2ViewFactory;
import com.obdedex.tsportapp.mvp.contract.CommonContract;
import com.obdedex.tsportapp.mvp.model.DispatchModel;
import com.obdedex.tsportapp.mvp.model.DispatchModel_Factory;
import com.obdedex.tsportapp.mvp.presenter.SubmitMissionPresenter;
import com.obdedex.tsportapp.mvp.presenter.SubmitMissionPresenterFactory;
import com.obdedex.tsportapp.mvp.ui.task.fragment.CommonTaskFeedBackFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.CommonTaskFeedBackFragment_MembersInjector;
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
 * Wires CommonTaskFeedBackFragment to a SubmitMissionPresenter from a TaskFeedBackModule2
 * and an ActivityComponent.
 */
public final class TaskComponent2 implements CommonTaskFeedBackComponent {
    /**
     * Message of the NullPointerException thrown when the ActivityComponent returns null for a
     * dependency.
     */
    private static final String NULL_COMPONENT = "Cannot return null from a non-@Nullable component method";

    private MembersInjector<CommonTaskFeedBackFragment> injector;

    private TaskComponent2(Builder builder) {
        // The lambdas below call the ActivityComponent on every get and cache nothing, so any
        // scoping of these objects comes from the ActivityComponent.
        final ActivityComponent ac = builder.activityComponent;
        Provider<RepositoryManager> repositoryManagerProvider =
                () -> Preconditions.checkNotNull(ac.repositoryManager(), NULL_COMPONENT);
        Provider<Gson> gsonProvider = () -> Preconditions.checkNotNull(ac.gson(), NULL_COMPONENT);
        Provider<Application> applicationProvider =
                () -> Preconditions.checkNotNull(ac.application(), NULL_COMPONENT);
        Provider<RxErrorHandler> rxErrorHandlerProvider =
                () -> Preconditions.checkNotNull(ac.rxErrorHandler(), NULL_COMPONENT);
        Provider<AppManager> appManagerProvider =
                () -> Preconditions.checkNotNull(ac.appManager(), NULL_COMPONENT);

        // DoubleCheck.provider makes a provider create its value once, on the first get, and then
        // return that same instance for the life of this component.
        Provider<DispatchModel> modelProvider =
                DoubleCheck.provider(
                        DispatchModel_Factory.create(
                                MembersInjectors.<DispatchModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module adapts the DispatchModel into the contract's Model; both are cached, so there
        // is one of each per component.
        Provider<CommonContract.Model> contractModelProvider =
                DoubleCheck.provider(TaskFeedBackModule2ModelFactory.create(builder.module, modelProvider));
        // The view depends only on the module, not on the ActivityComponent.
        Provider<CommonContract.View2> viewProvider =
                DoubleCheck.provider(TaskFeedBackModule2ViewFactory.create(builder.module));
        // Nothing is created until the first inject, which builds the whole chain; later
        // injections through this component get the same presenter.
        Provider<SubmitMissionPresenter> presenterProvider =
                DoubleCheck.provider(
                        SubmitMissionPresenterFactory.create(
                                MembersInjectors.<SubmitMissionPresenter>noOp(),
                                contractModelProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                appManagerProvider));
        // When inject runs, the injector writes the presenter into the fragment's injected field.
        this.injector = CommonTaskFeedBackFragment_MembersInjector.create(presenterProvider);
    }

    /**
     * Returns a new Builder on every call, so no state is shared between components.
     */
    public static Builder getInstance() {
        return new Builder();
    }

    @Override
    public void inject(CommonTaskFeedBackFragment fragment) {
        injector.injectMembers(fragment);
    }

    public static final class Builder {
        private TaskFeedBackModule2 module;

        private ActivityComponent activityComponent;

        private Builder() {
        }

        public CommonTaskFeedBackComponent build() {
            // Both checks run in build, so a missing setter call fails here with the type's name
            // instead of later, at inject.
            if (module == null) {
                throw new IllegalStateException(TaskFeedBackModule2.class.getCanonicalName() + " must be set");
            }
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new TaskComponent2(this);
        }

        public Builder taskFeedBackModule2(TaskFeedBackModule2 module) {
            // checkNotNull rejects a null module at once with a NullPointerException.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            // A null ActivityComponent is rejected the same way.
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }
    }
}
