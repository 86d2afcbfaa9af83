/*
 * Builds TaskCreatePresenter instances for Dagger. On each get, it takes one value from each of
 * the five providers, passes them to the constructor in order and then runs the members injector
 * on the new presenter. The static create method is the usual way to obtain the factory.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.PrepareCreateTaskContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskCreatePresenterFactory implements Factory<TaskCreatePresenter> {
    /**
     * A MembersInjector rather than a Provider. It fills injectable members after construction and
     * never supplies a constructor argument.
     */
    private final MembersInjector<TaskCreatePresenter> presenterProvider;
    private final Provider<PrepareCreateTaskContract.Model> modelProvider;
    private final Provider<PrepareCreateTaskContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> cacheManagerProvider;

    /**
     * Each call constructs a new presenter, because no instance is cached in this factory.
     */
    @Override
    public TaskCreatePresenter get() {
        return createPresenter();
    }

    /**
     * The null checks are asserts, so they run only with assertions enabled. Otherwise a null
     * provider is accepted here and fails with a NullPointerException inside createPresenter.
     */
    public TaskCreatePresenterFactory(MembersInjector<TaskCreatePresenter> presenterProvider, Provider<PrepareCreateTaskContract.Model> modelProvider, Provider<PrepareCreateTaskContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> cacheManagerProvider) {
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

    public TaskCreatePresenter createPresenter() {
        // injectMembers returns the same instance it receives, so the caller gets the constructed
        // presenter with its members already filled.
        return MembersInjectors.injectMembers(presenterProvider, new TaskCreatePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), cacheManagerProvider.get()));
    }

    /**
     * Equivalent to calling the constructor; the result is typed as Factory.
     */
    public static Factory<TaskCreatePresenter> create(MembersInjector<TaskCreatePresenter> presenterProvider, Provider<PrepareCreateTaskContract.Model> modelProvider, Provider<PrepareCreateTaskContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> cacheManagerProvider) {
        return new TaskCreatePresenterFactory(presenterProvider, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, cacheManagerProvider);
    }


}
