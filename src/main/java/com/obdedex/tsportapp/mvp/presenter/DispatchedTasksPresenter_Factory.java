/*
 * Dagger factory that builds DispatchedTasksPresenter3. The constructor stores six providers, and
 * get() takes one value from each provider, constructs the presenter, then runs members injection
 * on it. create() is the static entry point that wiring code calls instead of the constructor. The
 * fields never change after construction, so one factory can serve any number of get() calls.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory; get() never caches, so each call yields a separate DispatchedTasksPresenter3 with
 * its own provided dependencies.
 */
public final class DispatchedTasksPresenter_Factory implements Factory<DispatchedTasksPresenter3> {

    /**
     * Applies any field or method injection the presenter declares. This runs only after
     * construction, so injected members are not yet set inside the presenter's constructor.
     */
    private final MembersInjector<DispatchedTasksPresenter3> membersInjector;
    private final Provider<DispatchedTasksContract.Model> modelProvider;
    private final Provider<DispatchedTasksContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public DispatchedTasksPresenter_Factory(
            MembersInjector<DispatchedTasksPresenter3> membersInjector,
            Provider<DispatchedTasksContract.Model> modelProvider,
            Provider<DispatchedTasksContract.View2> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Java asserts run only when assertions are enabled with -ea. In a normal run a null
        // provider is stored anyway and throws a NullPointerException the first time get() calls
        // it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert appManagerProvider != null;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public DispatchedTasksPresenter3 get() {
        // Java evaluates arguments left to right, so the providers are queried in the order model,
        // view, error handler, application, app manager. Whether two calls get the same instance
        // depends on each provider's own scoping.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DispatchedTasksPresenter3(
                        modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get()));
    }

    public static Factory<DispatchedTasksPresenter3> create(
            MembersInjector<DispatchedTasksPresenter3> membersInjector,
            Provider<DispatchedTasksContract.Model> modelProvider,
            Provider<DispatchedTasksContract.View2> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new DispatchedTasksPresenter_Factory(
                membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
