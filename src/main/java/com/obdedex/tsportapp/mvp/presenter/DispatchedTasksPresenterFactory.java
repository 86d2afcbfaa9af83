/*
 * Builds DispatchedTasksPresenter instances for Dagger. get() pulls a model, a view, an error
 * handler, the application and the app manager from their providers, constructs the presenter, and
 * then runs the members injector on it. Each get() makes a new presenter and calls every provider
 * again. create() is a static shortcut to the constructor.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.DispatchedTaskListContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DispatchedTasksPresenterFactory
        implements Factory<DispatchedTasksPresenter> {
    /**
     * Applies any field and method injection after the presenter has been constructed.
     */
    private final MembersInjector<DispatchedTasksPresenter> membersInjector;
    private final Provider<DispatchedTaskListContract.Model> modelProvider;
    private final Provider<DispatchedTaskListContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * These asserts take effect only when assertions are enabled. Otherwise a null provider
     * surfaces later as a NullPointerException inside createPresenter.
     */
    public DispatchedTasksPresenterFactory(MembersInjector<DispatchedTasksPresenter> membersInjector, Provider<DispatchedTaskListContract.Model> modelProvider, Provider<DispatchedTaskListContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        assert(membersInjector != null);
        this.membersInjector = membersInjector;
        assert(modelProvider != null);
        this.modelProvider = modelProvider;
        assert(viewProvider != null);
        this.viewProvider = viewProvider;
        assert(errorHandlerProvider != null);
        this.errorHandlerProvider = errorHandlerProvider;
        assert(applicationProvider != null);
        this.applicationProvider = applicationProvider;
        assert(appManagerProvider != null);
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public DispatchedTasksPresenter get() {
        // Delegates so that the Factory contract and a direct call share one construction path.
        return createPresenter();
    }

    public DispatchedTasksPresenter createPresenter() {
        // Constructor injection happens first; injectMembers then fills the injected members on
        // the new instance and returns that same presenter.
        return MembersInjectors.injectMembers(membersInjector, new DispatchedTasksPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get()));
    }

    public static Factory<DispatchedTasksPresenter> create(MembersInjector<DispatchedTasksPresenter> membersInjector, Provider<DispatchedTaskListContract.Model> modelProvider, Provider<DispatchedTaskListContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new DispatchedTasksPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
