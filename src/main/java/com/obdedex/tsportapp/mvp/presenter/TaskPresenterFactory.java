/*
 * Builds TaskPresenter instances for Dagger: it holds one Provider per constructor argument plus a
 * MembersInjector. Each get() call pulls fresh values from every provider, constructs a new
 * presenter and then runs member injection on it. The static create method is only a shorthand for
 * the constructor.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.CountyMissionContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskPresenterFactory implements Factory<TaskPresenter> {
    private final MembersInjector<TaskPresenter> membersInjector;

    private final Provider<CountyMissionContract.Model> modelProvider;

    private final Provider<CountyMissionContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> cacheManagerProvider;

    public TaskPresenterFactory(MembersInjector<TaskPresenter> membersInjector, Provider<CountyMissionContract.Model> modelProvider, Provider<CountyMissionContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> cacheManagerProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider shows
        // up later as a NullPointerException inside get().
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
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public TaskPresenter get() {
        // Constructor injection happens first and member injection second, so injected fields are
        // set after the constructor has stored its arguments. No instance is cached, so two calls
        // return two separate presenters.
        return MembersInjectors.injectMembers(membersInjector,
                new TaskPresenter(modelProvider.get(), viewProvider.get(),
                        errorHandlerProvider.get(), applicationProvider.get(),
                        cacheManagerProvider.get()));
    }

    public static Factory<TaskPresenter> create(MembersInjector<TaskPresenter> membersInjector, Provider<CountyMissionContract.Model> modelProvider, Provider<CountyMissionContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> cacheManagerProvider) {
        return new TaskPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, cacheManagerProvider);
    }

}
