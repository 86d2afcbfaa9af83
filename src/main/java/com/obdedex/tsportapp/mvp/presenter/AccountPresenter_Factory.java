/*
 * Dagger factory that builds an AccountPresenter from a members injector and five providers. Each
 * get() pulls a fresh value from every provider, calls the constructor, runs members injection on
 * the new object and returns it. Presenters are therefore never shared between calls, and any
 * scoping depends on the providers passed in.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.LoginContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for AccountPresenter; every get() builds a new presenter.
 */
public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
    /**
     * Runs after construction, so anything it injects sees a fully built presenter.
     */
    private final MembersInjector<AccountPresenter> membersInjector;
    private final Provider<LoginContract.LoginModel> modelProvider;
    private final Provider<LoginContract.LoginView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public AccountPresenter_Factory(MembersInjector<AccountPresenter> membersInjector, Provider<LoginContract.LoginModel> modelProvider, Provider<LoginContract.LoginView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.membersInjector = membersInjector;
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public AccountPresenter get() {
        // The argument order must follow the AccountPresenter constructor: model, view, error
        // handler, application, app manager. If that constructor changes, this call, the fields
        // and both parameter lists must change with it.
        return MembersInjectors.injectMembers(membersInjector, new AccountPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get()));
    }

    /**
     * Static creator with the same parameters as the constructor. It returns a new factory on
     * every call and caches nothing.
     */
    public static Factory<AccountPresenter> create(MembersInjector<AccountPresenter> membersInjector, Provider<LoginContract.LoginModel> modelProvider, Provider<LoginContract.LoginView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new AccountPresenter_Factory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
