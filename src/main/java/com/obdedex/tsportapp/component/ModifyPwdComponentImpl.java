/*
 * Builds the dependency graph that gives a ModifyPwdFragment its AccountPresenter. Builder gathers
 * a ModifyPwdModule and an ActivityComponent, build() refuses to proceed unless both are set, and
 * the constructor runs initialize. The repository manager, Gson and Application from the
 * ActivityComponent go into a CredentialModel, which the module exposes as the LoginModel together
 * with a LoginView. The presenter takes those, the error handler, Application and AppManager, and
 * inject delivers it to the fragment. DoubleCheck-wrapped providers build their object once per
 * component and return that same object afterwards.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.ModifyPwdModule;
import com.obdedex.tsportapp.di.module.ModifyPwdModule_ProvideLoginModelFactory;
import com.obdedex.tsportapp.di.module.ModifyPwdModule_ProvideLoginViewFactory;
import com.obdedex.tsportapp.mvp.contract.LoginContract;
import com.obdedex.tsportapp.mvp.model.CredentialModel;
import com.obdedex.tsportapp.mvp.model.CredentialModelFactory;
import com.obdedex.tsportapp.mvp.presenter.AccountPresenter;
import com.obdedex.tsportapp.mvp.presenter.AccountPresenter_Factory;
import com.obdedex.tsportapp.mvp.ui.account.fragment.ModifyPwdFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.ModifyPwdFragmentMembersInjector;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ModifyPwdComponentImpl implements ModifyPwdComponent {
    private Provider<RepositoryManager> xinhuaCoreProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    /**
     * This field holds the concrete model, which the module converts into the LoginContract model
     * on the next line.
     */
    private Provider<CredentialModel> credentialModelProvider;
    private Provider<LoginContract.LoginModel> loginModelProvider;
    private Provider<LoginContract.LoginView> loginViewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<AppManager> configProvider;
    private Provider<AccountPresenter> accountPresenterProvider;
    private MembersInjector<ModifyPwdFragment> modifyPwdFragmentMembersInjector;

    /**
     * The constructor is private, so an instance can only come from build(), after both inputs
     * have been validated.
     */
    private ModifyPwdComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every provider is assigned before the factory that uses it, because create captures the
     * field as it stands; reordering the lines could leave a factory with null. No object is
     * instantiated yet; creation waits until inject pulls the presenter.
     */
    private void initialize(final Builder builder) {
        this.xinhuaCoreProvider = new XinhuaCoreProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // The noOp members injector leaves CredentialModel to its constructor alone, with nothing
        // injected afterwards.
        this.credentialModelProvider = DoubleCheck.provider(CredentialModelFactory.create(MembersInjectors.<CredentialModel>noOp(), xinhuaCoreProvider, gsonProvider, applicationProvider));
        this.loginModelProvider = DoubleCheck.provider(ModifyPwdModule_ProvideLoginModelFactory.create(builder.modifyPwdModule, credentialModelProvider));
        // The LoginView comes only from ModifyPwdModule, so the presenter drives whatever view
        // that module supplies.
        this.loginViewProvider = DoubleCheck.provider(ModifyPwdModule_ProvideLoginViewFactory.create(builder.modifyPwdModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.configProvider = new XinhuaConfigProvider(builder.appComponent);
        // Because of DoubleCheck, repeated injections through one component share a single
        // AccountPresenter, and a separately built component creates its own.
        this.accountPresenterProvider = DoubleCheck.provider(AccountPresenter_Factory.create(MembersInjectors.<AccountPresenter>noOp(), loginModelProvider, loginViewProvider, rxErrorHandlerProvider, applicationProvider, configProvider));
        this.modifyPwdFragmentMembersInjector = ModifyPwdFragmentMembersInjector.create(accountPresenterProvider);
    }

    /**
     * The first call makes the members injector request the presenter, which in turn builds the
     * model chain.
     */
    @Override
    public void inject(ModifyPwdFragment fragment) {
        modifyPwdFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Setters throw a NullPointerException on null, and build() throws an IllegalStateException
     * for any setter left uncalled.
     */
    public static final class Builder {
        private ModifyPwdModule modifyPwdModule;
        private ActivityComponent appComponent;

        private Builder() {
        }

        public ModifyPwdComponent build() {
            // The module is checked before the ActivityComponent, so if both are missing the error
            // names ModifyPwdModule.
            if (modifyPwdModule == null) {
                throw new IllegalStateException(ModifyPwdModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new ModifyPwdComponentImpl(this);
        }

        public Builder modifyPwdModule(ModifyPwdModule modifyPwdModule) {
            this.modifyPwdModule = Preconditions.checkNotNull(modifyPwdModule);
            return this;
        }

        /**
         * Despite its name, this just stores the ActivityComponent and has no connection to the
         * outer private initialize.
         */
        public Builder initialize(ActivityComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each get() calls the ActivityComponent again without caching, and a null result becomes a
     * NullPointerException carrying this message. The other four adapter classes do the same for
     * their own accessors.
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
