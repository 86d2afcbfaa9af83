/*
 * A Dagger factory for HomePresenter that creates a new instance on every get call. It fetches the
 * HomeTasksContract model and view, the error handler, the Application and the AppManager from
 * their providers and passes them to the HomePresenter constructor. The members injector then runs
 * on the result before it is returned. No instance is reused between calls.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.HomeTasksContract;
import com.dravator.xinhuasdk.manager.AppManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ModulePresenterFactory implements Factory {
    private final MembersInjector<HomePresenter> membersInjector;
    private final Provider<HomeTasksContract.Model> modelProvider;
    private final Provider<HomeTasksContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> dataManagerProvider;

    public ModulePresenterFactory(MembersInjector<HomePresenter> membersInjector, Provider<HomeTasksContract.Model> modelProvider, Provider<HomeTasksContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> dataManagerProvider) {
        // The asserts are checked only when assertions are enabled in the JVM. Without them a null
        // provider is accepted here and surfaces as a NullPointerException on the first get call.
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
        assert dataManagerProvider != null;

        this.dataManagerProvider = dataManagerProvider;
    }

    public HomePresenter newPresenter() {
        // The providers are read in constructor-argument order, once per presenter. The cast
        // relies on injectMembers handing back the same instance it received.
        return (HomePresenter) MembersInjectors.injectMembers(this.membersInjector, new HomePresenter((HomeTasksContract.Model)this.modelProvider.get(), (HomeTasksContract.View2)this.viewProvider.get(), (RxErrorHandler)this.errorHandlerProvider.get(), (Application)this.applicationProvider.get(), (AppManager)this.dataManagerProvider.get()));
    }

    /**
     * A static equivalent of the constructor, returned as Factory<HomePresenter> for typed
     * callers.
     */
    public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector, Provider<HomeTasksContract.Model> modelProvider, Provider<HomeTasksContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> dataManagerProvider) {
        return new ModulePresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, dataManagerProvider);
    }

    @Override
    public Object get() {
        // Each call builds and injects another HomePresenter through newPresenter.
        return newPresenter();
    }
}
