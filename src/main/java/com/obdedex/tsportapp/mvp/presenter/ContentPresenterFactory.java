/*
 * Builds TaskStatusPresenter instances for Dagger from a members injector and five providers: the
 * DispatchedTasksListContract model and View2, the RxErrorHandler, the Application and the
 * AppManager. The static create method wraps those sources in a factory. Each get call then pulls
 * one value from every provider, passes the values to the presenter's constructor and runs member
 * injection on the result before returning it.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.DispatchedTasksListContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContentPresenterFactory implements Factory<TaskStatusPresenter> {
    /**
     * Although it is named like a provider, this is a MembersInjector. It supplies no constructor
     * argument and only fills injectable members of each new presenter after construction.
     */
    private final MembersInjector<TaskStatusPresenter> presenterProvider;
    private final Provider<DispatchedTasksListContract.Model> modelProvider;
    private final Provider<DispatchedTasksListContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> cacheManagerProvider;

    /**
     * Nothing is cached here, so every call builds a separate presenter.
     */
    @Override
    public TaskStatusPresenter get() {
        return createPresenter();
    }

    /**
     * The asserts fire only when assertions are enabled at run time. Otherwise a null provider is
     * stored and fails with a NullPointerException on the first get.
     */
    public ContentPresenterFactory(MembersInjector<TaskStatusPresenter> presenterProvider, Provider<DispatchedTasksListContract.Model> modelProvider, Provider<DispatchedTasksListContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> cacheManagerProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    public TaskStatusPresenter createPresenter() {
        // Providers are read in constructor-argument order, model first. injectMembers returns the
        // same instance it was given, after its members are filled.
        return MembersInjectors.injectMembers(presenterProvider, new TaskStatusPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), cacheManagerProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor, typed as Factory for the caller.
     */
    public static Factory<TaskStatusPresenter> create(MembersInjector<TaskStatusPresenter> presenterProvider, Provider<DispatchedTasksListContract.Model> modelProvider, Provider<DispatchedTasksListContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> cacheManagerProvider) {
        return new ContentPresenterFactory(presenterProvider, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, cacheManagerProvider);
    }


}
