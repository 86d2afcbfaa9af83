/*
 * Builds TaskPreparePresenter instances for Dagger. It takes one value from each of five
 * providers, passes them to the constructor in argument order and then runs the members injector
 * on the new presenter. Obtain it through the static create method or the constructor.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.PrepareTaskContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskPreparePresenterFactory implements Factory<TaskPreparePresenter> {
    /**
     * A MembersInjector, not a Provider. It runs on each presenter after the constructor and
     * supplies no constructor argument.
     */
    private final MembersInjector<TaskPreparePresenter> presenterProvider;
    private final Provider<PrepareTaskContract.Model> modelProvider;
    private final Provider<PrepareTaskContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> cacheManagerProvider;

    /**
     * Builds a separate presenter on every call; this factory keeps no instance.
     */
    @Override
    public TaskPreparePresenter get() {
        return createPresenter();
    }

    /**
     * The asserts are checked only when assertions are enabled. Without them, a null provider is
     * stored and fails on its first use in createPresenter.
     */
    public TaskPreparePresenterFactory(MembersInjector<TaskPreparePresenter> presenterProvider, Provider<PrepareTaskContract.Model> modelProvider, Provider<PrepareTaskContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> cacheManagerProvider) {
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

    public TaskPreparePresenter createPresenter() {
        // injectMembers returns the instance it was given, so member injection finishes before the
        // presenter reaches the caller.
        return MembersInjectors.injectMembers(presenterProvider, new TaskPreparePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), cacheManagerProvider.get()));
    }

    /**
     * Equivalent to the constructor, typed as Factory.
     */
    public static Factory<TaskPreparePresenter> create(MembersInjector<TaskPreparePresenter> presenterProvider, Provider<PrepareTaskContract.Model> modelProvider, Provider<PrepareTaskContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> cacheManagerProvider) {
        return new TaskPreparePresenterFactory(presenterProvider, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, cacheManagerProvider);
    }


}
