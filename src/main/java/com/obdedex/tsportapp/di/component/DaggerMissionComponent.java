/*
 * Links an ActivityComponent's shared services and a MissionModule's view and model bindings into
 * a CommonTaskDetailPresenter and injects it into CommonTaskDetailFragment. The required order is
 * builder(), both setters, build(), and then inject for each fragment. Construction only connects
 * providers, and the first inject builds the model, contract model, view and presenter in that
 * dependency order. After that, DoubleCheck hands back the same instances for the component's
 * lifetime.
 */
package com.obdedex.tsportapp.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.component.CommonTaskDetailComponent;
import com.obdedex.tsportapp.di.module.MissionModule;
import com.obdedex.tsportapp.di.module.MissionModuleModelFactory;
import com.obdedex.tsportapp.di.module.MissionModuleViewFactory;
import com.obdedex.tsportapp.mvp.contract.MissionContract;
import com.obdedex.tsportapp.mvp.model.MissionModel;
import com.obdedex.tsportapp.mvp.model.MissionModel_Factory;
import com.obdedex.tsportapp.mvp.presenter.CommonTaskDetailPresenter;
import com.obdedex.tsportapp.mvp.presenter.CommonTaskDetailPresenterFactory;
import com.obdedex.tsportapp.mvp.ui.task.fragment.CommonTaskDetailFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.CommonTaskDetailFragment_MembersInjector;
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
 * Wires CommonTaskDetailFragment to a CommonTaskDetailPresenter from a MissionModule
 * and an ActivityComponent.
 */
public final class DaggerMissionComponent implements CommonTaskDetailComponent {
    /**
     * The check runs lazily inside each provider, so a null accessor result is reported on first
     * use rather than at build.
     */
    private static final String NULL_COMPONENT = "Cannot return null from a non-@Nullable component method";

    /**
     * Holds the only injector, built over the cached presenter provider, so all fragments injected
     * here share one CommonTaskDetailPresenter.
     */
    private MembersInjector<CommonTaskDetailFragment> injector;

    private DaggerMissionComponent(Builder builder) {
        final ActivityComponent ac = builder.activityComponent;
        // These providers hold no result and re-invoke the ActivityComponent accessor on every
        // get; capturing ac in a final local lets the lambdas reach it.
        Provider<RepositoryManager> repositoryManagerProvider =
                () -> Preconditions.checkNotNull(ac.repositoryManager(), NULL_COMPONENT);
        Provider<Gson> gsonProvider = () -> Preconditions.checkNotNull(ac.gson(), NULL_COMPONENT);
        Provider<Application> applicationProvider =
                () -> Preconditions.checkNotNull(ac.application(), NULL_COMPONENT);
        Provider<RxErrorHandler> rxErrorHandlerProvider =
                () -> Preconditions.checkNotNull(ac.rxErrorHandler(), NULL_COMPONENT);
        Provider<AppManager> appManagerProvider =
                () -> Preconditions.checkNotNull(ac.appManager(), NULL_COMPONENT);

        // Comes first since the contract model depends on it; the noOp members injector performs
        // no extra field injection on MissionModel.
        Provider<MissionModel> modelProvider =
                DoubleCheck.provider(
                        MissionModel_Factory.create(
                                MembersInjectors.<MissionModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider));
        // The MissionModule method is invoked at most once per component thanks to DoubleCheck,
        // receiving the single cached MissionModel.
        Provider<MissionContract.Model> contractModelProvider =
                DoubleCheck.provider(MissionModuleModelFactory.create(builder.module, modelProvider));
        Provider<MissionContract.View2> viewProvider =
                DoubleCheck.provider(MissionModuleViewFactory.create(builder.module));
        // Depends on every provider above; the first get creates the presenter and every later get
        // returns the same one.
        Provider<CommonTaskDetailPresenter> presenterProvider =
                DoubleCheck.provider(
                        CommonTaskDetailPresenterFactory.create(
                                MembersInjectors.<CommonTaskDetailPresenter>noOp(),
                                contractModelProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                appManagerProvider));
        this.injector = CommonTaskDetailFragment_MembersInjector.create(presenterProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(CommonTaskDetailFragment fragment) {
        injector.injectMembers(fragment);
    }

    public static final class Builder {
        private MissionModule module;

        private ActivityComponent activityComponent;

        private Builder() {
        }

        /**
         * Both dependencies are required; for example missionModule(m).build() without an activity
         * component throws IllegalStateException naming ActivityComponent.
         */
        public CommonTaskDetailComponent build() {
            if (module == null) {
                throw new IllegalStateException(MissionModule.class.getCanonicalName() + " must be set");
            }
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMissionComponent(this);
        }

        /**
         * Null is rejected immediately with NullPointerException, so build never has to handle it;
         * setting twice keeps the later module.
         */
        public Builder missionModule(MissionModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }
    }
}
