/*
 * Builds the dependency graph that gives a NotificationDetailFragment its TrafficPresenter.
 * Builder collects an AccountFragmentModule and an ActivityComponent, build() checks both, and the
 * private constructor runs initialize, which chains providers in dependency order. The repository
 * manager, Gson and Application from the ActivityComponent feed ExtraModel, and the module turns
 * that into the SilentModel and also supplies the SilentView. Those, plus the error handler,
 * Application and AppManager, feed the presenter that inject hands to the fragment.
 * DoubleCheck-wrapped providers create their object on the first get() and reuse it afterwards.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.AccountFragmentModule;
import com.obdedex.tsportapp.di.module.AccountFragmentModule_ProvideSilentModelFactory;
import com.obdedex.tsportapp.di.module.AccountFragmentModule_ProvideSilentViewFactory;
import com.obdedex.tsportapp.mvp.contract.SilentContract;
import com.obdedex.tsportapp.mvp.model.ExtraModel;
import com.obdedex.tsportapp.mvp.model.ExtraModelFactory;
import com.obdedex.tsportapp.mvp.presenter.TrafficPresenter;
import com.obdedex.tsportapp.mvp.presenter.TrafficPresenterFactory;
import com.obdedex.tsportapp.mvp.ui.account.fragment.NotificationDetailFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.NotificationDetailFragmentMembersInjector;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Callers reach this class only through Builder.build(), which returns it as an OpinionComponent.
 */
public final class AccountFragmentComponentImpl implements OpinionComponent {
    private Provider<RepositoryManager> xinhuaCoreProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    private Provider<ExtraModel> extraModelProvider;
    private Provider<SilentContract.SilentModel> silentModelProvider;
    private Provider<SilentContract.SilentView> silentViewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<AppManager> configProvider;
    private Provider<TrafficPresenter> trafficPresenterProvider;
    private MembersInjector<NotificationDetailFragment> notificationDetailFragmentMembersInjector;

    /**
     * The constructor is private, so an instance only exists after build() has confirmed that both
     * inputs are present.
     */
    private AccountFragmentComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is assigned before it is passed to a factory, because create receives the
     * field's current value; moving a line below its first use would hand that factory null.
     * Nothing is constructed here, so any exception from the ActivityComponent surfaces at the
     * first inject call.
     */
    private void initialize(final Builder builder) {
        this.xinhuaCoreProvider = new XinhuaCoreProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // With a noOp members injector, ExtraModel receives everything through its constructor and
        // nothing is injected into it afterwards.
        this.extraModelProvider = DoubleCheck.provider(ExtraModelFactory.create(MembersInjectors.<ExtraModel>noOp(), xinhuaCoreProvider, gsonProvider, applicationProvider));
        this.silentModelProvider = DoubleCheck.provider(AccountFragmentModule_ProvideSilentModelFactory.create(builder.accountFragmentModule, extraModelProvider));
        // The view depends on the module alone, so the presenter gets whatever view
        // AccountFragmentModule provides.
        this.silentViewProvider = DoubleCheck.provider(AccountFragmentModule_ProvideSilentViewFactory.create(builder.accountFragmentModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.configProvider = new XinhuaConfigProvider(builder.appComponent);
        // Because of DoubleCheck, two fragments injected through one component share a single
        // TrafficPresenter, while a second built component creates a second presenter.
        this.trafficPresenterProvider = DoubleCheck.provider(TrafficPresenterFactory.create(MembersInjectors.<TrafficPresenter>noOp(), silentModelProvider, silentViewProvider, rxErrorHandlerProvider, applicationProvider, configProvider));
        this.notificationDetailFragmentMembersInjector = NotificationDetailFragmentMembersInjector.create(trafficPresenterProvider);
    }

    /**
     * The first call pulls the whole chain, down to ExtraModel, through trafficPresenterProvider.
     */
    @Override
    public void inject(NotificationDetailFragment fragment) {
        notificationDetailFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Each setter rejects null immediately with a NullPointerException, and build() rejects any
     * input whose setter was never called.
     */
    public static final class Builder {
        private AccountFragmentModule accountFragmentModule;
        private ActivityComponent appComponent;

        private Builder() {
        }

        public OpinionComponent build() {
            // The module is checked first, so if neither input was set the exception names
            // AccountFragmentModule.
            if (accountFragmentModule == null) {
                throw new IllegalStateException(AccountFragmentModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new AccountFragmentComponentImpl(this);
        }

        public Builder accountFragmentModule(AccountFragmentModule accountFragmentModule) {
            this.accountFragmentModule = Preconditions.checkNotNull(accountFragmentModule);
            return this;
        }

        /**
         * Despite its name, this only stores the ActivityComponent; it is unrelated to the outer
         * class's private initialize.
         */
        public Builder initialize(ActivityComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Does not cache: every get() calls rxErrorHandler() on the ActivityComponent again, and a
     * null result throws a NullPointerException carrying the message. The four adapter classes
     * below follow the same pattern for their own accessor.
     */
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

    private static class XinhuaCoreProvider implements Provider<RepositoryManager> {
        private final ActivityComponent appComponent;

        XinhuaCoreProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RepositoryManager get() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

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

    private static class XinhuaConfigProvider implements Provider<AppManager> {
        private final ActivityComponent appComponent;

        XinhuaConfigProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(
                    appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
