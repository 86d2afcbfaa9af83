/*
 * Builds TaskSummaryPresenter instances for Dagger. On each get, it pulls one value from each of
 * five providers, passes them to the constructor in argument order and runs the members injector
 * on the new presenter. The static create method returns it typed as Factory.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.TaskSummaryContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskSummaryPresenterFactory implements Factory<TaskSummaryPresenter> {
    /**
     * A MembersInjector rather than a Provider. It fills injectable members after construction and
     * supplies no constructor argument.
     */
    private final MembersInjector<TaskSummaryPresenter> presenterProvider;
    private final Provider<TaskSummaryContract.Model> modelProvider;
    private final Provider<TaskSummaryContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> cacheManagerProvider;

    /**
     * No instance is kept, so each call returns a newly built presenter.
     */
    @Override
    public TaskSummaryPresenter get() {
        return createPresenter();
    }

    /**
     * These asserts run only when assertions are enabled. Otherwise a null provider is stored and
     * fails with a NullPointerException in createPresenter.
     */
    public TaskSummaryPresenterFactory(MembersInjector<TaskSummaryPresenter> presenterProvider, Provider<TaskSummaryContract.Model> modelProvider, Provider<TaskSummaryContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> cacheManagerProvider) {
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

    public TaskSummaryPresenter createPresenter() {
        // injectMembers hands back the same instance it received, so member injection is complete
        // before get returns.
        return MembersInjectors.injectMembers(presenterProvider, new TaskSummaryPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), cacheManagerProvider.get()));
    }

    /**
     * Same as calling the constructor, exposed as a static method typed as Factory.
     */
    public static Factory<TaskSummaryPresenter> create(MembersInjector<TaskSummaryPresenter> presenterProvider, Provider<TaskSummaryContract.Model> modelProvider, Provider<TaskSummaryContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> cacheManagerProvider) {
        return new TaskSummaryPresenterFactory(presenterProvider, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, cacheManagerProvider);
    }
}
