/*
 * Builds TaskHistoryPresenter instances for Dagger. get() takes a model, a view, an error handler,
 * the application and the app manager from their providers, constructs the presenter, and then
 * applies the members injector. Every get() yields a new presenter and queries every provider
 * again. The static create() simply wraps the constructor.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.DispatchedListContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskHistoryPresenterFactory
        implements Factory<TaskHistoryPresenter> {
    /**
     * Performs any field and method injection once the presenter exists.
     */
    private final MembersInjector<TaskHistoryPresenter> membersInjector;
    private final Provider<DispatchedListContract.Model> modelProvider;
    private final Provider<DispatchedListContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * The asserts only run with assertions enabled. Without them, a null provider shows up later
     * as a NullPointerException in createPresenter.
     */
    public TaskHistoryPresenterFactory(MembersInjector<TaskHistoryPresenter> membersInjector, Provider<DispatchedListContract.Model> modelProvider, Provider<DispatchedListContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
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
    public TaskHistoryPresenter get() {
        // Delegates so that Dagger's get() and a direct call build the presenter the same way.
        return createPresenter();
    }

    public TaskHistoryPresenter createPresenter() {
        // The presenter is built with constructor arguments first; injectMembers then completes
        // member injection and returns the same instance.
        return MembersInjectors.injectMembers(membersInjector, new TaskHistoryPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get()));
    }

    public static Factory<TaskHistoryPresenter> create(MembersInjector<TaskHistoryPresenter> membersInjector, Provider<DispatchedListContract.Model> modelProvider, Provider<DispatchedListContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new TaskHistoryPresenterFactory(
                membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
