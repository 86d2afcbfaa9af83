/*
 * Builds the dependency graph for the settings screens, which share one version-check presenter.
 * The Builder takes a FragmentModule3 and a parent ActivityComponent. initialize wraps the
 * parent's services in delegating providers, then builds cached providers for the version model,
 * the module's model and view bindings, and the presenter. Two members injectors are made from
 * that single cached presenter provider, so a SettingFragment and a SettingGestureFragment
 * injected through the same component receive the same presenter object. build must be given both
 * inputs before it creates the component.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.FragmentModule3;
import com.obdedex.tsportapp.di.module.FragmentModule3ModelFactory;
import com.obdedex.tsportapp.di.module.FragmentModule3ViewFactory;
import com.obdedex.tsportapp.mvp.model.VersionModelFactory;
import com.obdedex.tsportapp.mvp.presenter.VersionCheckPresenter;
import com.obdedex.tsportapp.mvp.presenter.VersionCheckPresenterFactory;
import com.obdedex.tsportapp.mvp.ui.account.fragment.SettingFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.SettingFragmentMembersInjector;
import com.obdedex.tsportapp.mvp.ui.account.fragment.SettingGestureFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.SettingGestureFragmentMembersInjector;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 设置模块
 */

public final class SettingComponentImpl implements SettingComponent {
    /**
     * Both injectors are created from settingPresenterProvider, so they hand out one shared
     * presenter per component.
     */
    private MembersInjector<SettingFragment> settingInjector;
    private MembersInjector<SettingGestureFragment> settingGestureInjector;

    /**
     * These five providers hold no state; each get() re-reads the value from the parent
     * ActivityComponent.
     */
    private Provider<com.dravator.xinhuasdk.integration.RepositoryManager> sdkHelperProvider;
    private Provider<com.google.gson.Gson> gsonProvider;
    private Provider<android.app.Application> applicationProvider;
    private Provider<com.obdedex.tsportapp.mvp.model.VersionModel> modelProvider;
    private Provider<com.obdedex.tsportapp.mvp.contract.VersionCheckContract.Model> repositoryProvider;
    /**
     * The view binding the presenter reports to comes from the module, not from either fragment,
     * so both fragments work against the view the module supplies.
     */
    private Provider<com.obdedex.tsportapp.mvp.contract.VersionCheckContract.View2> interactorProvider;
    private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;
    private Provider<com.dravator.xinhuasdk.manager.AppManager> sdkCacheProvider;
    /**
     * Cached by DoubleCheck: the first injection creates the presenter, and every later injection
     * through this component reuses it.
     */
    private Provider<VersionCheckPresenter> settingPresenterProvider;

    /**
     * Reached only through build, so both builder fields are non-null when initialize reads them.
     */
    private SettingComponentImpl(Builder builder) {
        // Runs only with JVM assertions enabled; the sole caller passes its own builder, which is
        // never null.
        assert builder != null;
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The ActivityComponent is captured when the provider is created, so replacing it on the
        // builder afterwards has no effect here. A null from repositoryManager() surfaces as a
        // NullPointerException carrying the message below.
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

        // The VersionModel is built by VersionModelFactory. DoubleCheck keeps
        // the first instance for all later requests.
        this.modelProvider =
                DoubleCheck.provider(
                        VersionModelFactory.create(
                                MembersInjectors.noOp(), sdkHelperProvider, gsonProvider, applicationProvider));
        // This depends on modelProvider being assigned just above; the factory stores the provider
        // reference it receives, so reversing the two steps would give it null.
        this.repositoryProvider =
                DoubleCheck.provider(FragmentModule3ModelFactory.create(builder.module, modelProvider));
        // Cached like the model, so the presenter and any later lookup through this component see
        // one view instance from the module.
        this.interactorProvider =
                DoubleCheck.provider(FragmentModule3ViewFactory.create(builder.module));
        // The error handler and app manager are not cached here; each presenter construction asks
        // the parent again, but because the presenter itself is cached that happens once per
        // component.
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

        // The argument order is model, view, error handler, application and app manager; a
        // mismatch with the factory's parameter order would only surface where the types differ.
        this.settingPresenterProvider =
                DoubleCheck.provider(
                        VersionCheckPresenterFactory.create(
                                MembersInjectors.noOp(),
                                repositoryProvider,
                                interactorProvider,
                                errorHandlerProvider,
                                applicationProvider,
                                sdkCacheProvider));
        // Both fragment types read from the same provider, so whichever fragment is injected first
        // triggers the presenter's creation and the other reuses it.
        this.settingInjector = SettingFragmentMembersInjector.create(settingPresenterProvider);
        this.settingGestureInjector = SettingGestureFragmentMembersInjector.create(settingPresenterProvider);
    }

    @Override
    public void inject(SettingFragment fragment) {
        settingInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SettingGestureFragment fragment) {
        settingGestureInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ActivityComponent appComponent;

        private FragmentModule3 module;

        private Builder() {
        }

        /**
         * The module is validated first and then the parent component, each missing input raising
         * IllegalStateException with its class name. Calling build twice yields two components
         * with separate presenters but the same module and parent.
         */
        public SettingComponent build() {
            if (module == null) {
                throw new IllegalStateException(FragmentModule3.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new SettingComponentImpl(this);
        }

        public Builder fragmentModule3(FragmentModule3 module) {
            // Null fails immediately with a NullPointerException; repeated calls keep only the
            // last module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Shares its name with the outer class's private initialize but is unrelated: it only
         * stores the parent component after rejecting null.
         */
        public Builder initialize(ActivityComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
