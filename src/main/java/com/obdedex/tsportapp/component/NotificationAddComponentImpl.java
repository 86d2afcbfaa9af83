/*
 * Builds the dependency graph that supplies both NotificationAddFragment and
 * NotificationListFragment with a NoticePresenter. Builder takes a NotificationAddModule and an
 * ActivityComponent; build() demands both and the constructor runs initialize. The repository
 * manager, Gson and Application from the ActivityComponent build a NoticeModel, which the module
 * maps to the contract model and pairs with a NoticeView. The presenter combines those with the
 * error handler, Application and AppManager. One presenter provider feeds both fragment injectors,
 * and because it is wrapped in DoubleCheck, both fragments injected by one component instance
 * receive the same presenter object.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.NotificationAddModule;
import com.obdedex.tsportapp.di.module.NotificationAddModule_ProvideNoticeModelFactory;
import com.obdedex.tsportapp.di.module.NotificationAddModule_ProvideNoticeViewFactory;
import com.obdedex.tsportapp.mvp.contract.NoticeContract;
import com.obdedex.tsportapp.mvp.model.NoticeModel;
import com.obdedex.tsportapp.mvp.model.NoticeModelFactory;
import com.obdedex.tsportapp.mvp.presenter.NoticePresenter;
import com.obdedex.tsportapp.mvp.presenter.NoticePresenterFactory;
import com.obdedex.tsportapp.mvp.ui.account.fragment.NotificationAddFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.NotificationAddFragmentMembersInjector;
import com.obdedex.tsportapp.mvp.ui.account.fragment.NotificationListFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.NotificationListFragmentMembersInjector;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NotificationAddComponentImpl implements NotificationAddComponent {
    private Provider<RepositoryManager> xinhuaCoreProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    /**
     * This field holds the concrete NoticeModel class, while noticeModelProvider2 holds the
     * NoticeContract model the module derives from it; only the second is handed to the presenter.
     */
    private Provider<NoticeModel> noticeModelProvider;
    private Provider<NoticeContract.NoticeModel> noticeModelProvider2;
    private Provider<NoticeContract.NoticeView> noticeViewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<AppManager> configProvider;
    private Provider<NoticePresenter> noticePresenterProvider;
    private MembersInjector<NotificationAddFragment> notificationAddFragmentMembersInjector;
    private MembersInjector<NotificationListFragment> notificationListFragmentMembersInjector;

    /**
     * The constructor is private, so an instance only comes from build(), after both inputs have
     * been checked.
     */
    private NotificationAddComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned in dependency order because each create call captures the field's
     * current value; moving a line below its consumer would pass null. Nothing is constructed
     * until one of the inject methods asks for the presenter.
     */
    private void initialize(final Builder builder) {
        this.xinhuaCoreProvider = new XinhuaCoreProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // The noOp members injector means the model gets everything through its constructor and
        // receives no field injection afterwards.
        this.noticeModelProvider =
                DoubleCheck.provider(NoticeModelFactory.create(MembersInjectors.<NoticeModel>noOp(), xinhuaCoreProvider, gsonProvider, applicationProvider));
        this.noticeModelProvider2 =
                DoubleCheck.provider(NotificationAddModule_ProvideNoticeModelFactory.create(builder.notificationAddModule, noticeModelProvider));
        // The view comes only from the module, so both fragments end up working against the same
        // view object that the module returns.
        this.noticeViewProvider = DoubleCheck.provider(NotificationAddModule_ProvideNoticeViewFactory.create(builder.notificationAddModule));
        this.rxErrorHandlerProvider =
                new RxErrorHandlerProvider(builder.appComponent);
        this.configProvider = new XinhuaConfigProvider(builder.appComponent);
        // With DoubleCheck, the first get() builds the presenter and every later get() returns it.
        // For example, injecting an add fragment and then a list fragment through one component
        // gives both the same NoticePresenter.
        this.noticePresenterProvider =
                DoubleCheck.provider(
                        NoticePresenterFactory.create(
                                MembersInjectors.<NoticePresenter>noOp(),
                                noticeModelProvider2,
                                noticeViewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                configProvider));
        // Both injectors share noticePresenterProvider, which is why that provider must already be
        // assigned before these two lines.
        this.notificationAddFragmentMembersInjector =
                NotificationAddFragmentMembersInjector.create(noticePresenterProvider);
        this.notificationListFragmentMembersInjector =
                NotificationListFragmentMembersInjector.create(noticePresenterProvider);
    }

    /**
     * Whichever of the two inject methods runs first triggers construction of the presenter and
     * its model chain.
     */
    @Override
    public void inject(NotificationAddFragment fragment) {
        notificationAddFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NotificationListFragment fragment) {
        notificationListFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Setters reject null immediately, and build() rejects any input that was never supplied.
     */
    public static final class Builder {
        private NotificationAddModule notificationAddModule;
        private ActivityComponent appComponent;

        private Builder() {
        }

        public NotificationAddComponent build() {
            // The module is checked first, so when neither input is set the exception names
            // NotificationAddModule.
            if (notificationAddModule == null) {
                throw new IllegalStateException(
                        NotificationAddModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new NotificationAddComponentImpl(this);
        }

        public Builder module(NotificationAddModule notificationAddModule) {
            this.notificationAddModule = Preconditions.checkNotNull(notificationAddModule);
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
     * Nothing is cached here: each get() calls the ActivityComponent again and turns a null result
     * into a NullPointerException with this message. The adapter classes that follow apply the
     * same rule to their own accessors.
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
