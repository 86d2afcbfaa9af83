/*
 * Supplies DispatchedTasksPresenter objects to a Dagger graph. create or the constructor stores
 * six dependencies: a members injector and providers for the list model, the list view, the
 * RxErrorHandler, the Application and the AppManager. Each get delegates to newPresenter, which
 * reads every provider anew, constructs the presenter with those values and then applies the
 * members injector. Callers therefore receive a new, fully injected presenter each time, and
 * nothing is cached between calls.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.DispatchListContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DispatchedTasksPresenterFactory implements Factory {
    /**
     * Declared against the raw Factory interface, so the return type is Object even though the
     * value is the DispatchedTasksPresenter built by newPresenter.
     */
    @Override
    public Object get() {
        return newPresenter();
    }

    /**
     * Runs member injection on each presenter after construction; the providers below feed its
     * constructor.
     */
    private final MembersInjector<DispatchedTasksPresenter> membersInjector;
    private final Provider<DispatchListContract.Model> modelProvider;
    private final Provider<DispatchListContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> cacheManagerProvider;

    public DispatchedTasksPresenterFactory(MembersInjector<DispatchedTasksPresenter> membersInjector,
                                            Provider<DispatchListContract.Model> modelProvider,
                                            Provider<DispatchListContract.View> viewProvider,
                                            Provider<RxErrorHandler> errorHandlerProvider,
                                            Provider<Application> applicationProvider,
                                            Provider<AppManager> cacheManagerProvider) {
        // These null checks hold only with assertions enabled (-ea). Without them a null argument
        // is kept and surfaces on the first newPresenter call.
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

    /**
     * Provider order must match the DispatchedTasksPresenter constructor: model, view, handler,
     * application, AppManager. Construction happens before member injection, so injected members
     * are not yet set while the constructor runs.
     */
    public DispatchedTasksPresenter newPresenter() {
        return MembersInjectors
                .injectMembers(
                        membersInjector,
                        new DispatchedTasksPresenter(
                                modelProvider.get(),
                                viewProvider.get(),
                                errorHandlerProvider.get(),
                                applicationProvider.get(),
                                cacheManagerProvider.get()));
    }

    /**
     * Static factory equivalent to calling the constructor, returned under the generic Factory
     * type.
     */
    public static Factory<DispatchedTasksPresenter> create(
            MembersInjector<DispatchedTasksPresenter> membersInjector,
            Provider<DispatchListContract.Model> modelProvider,
            Provider<DispatchListContract.View> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> cacheManagerProvider) {
        return new DispatchedTasksPresenterFactory(
                membersInjector,
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                cacheManagerProvider);
    }
}
