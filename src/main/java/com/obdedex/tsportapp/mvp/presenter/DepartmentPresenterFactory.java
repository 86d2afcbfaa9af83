/*
 * Creates DepartmentPresenter instances for Dagger. The constructor stores six collaborators, and
 * create is a static route to the same constructor. Each get() asks five providers for a value and
 * passes them to the presenter constructor. It then runs the members injector on the new object
 * before returning it. The stored references never change after construction.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DepartmentPresenterFactory implements Factory<DepartmentPresenter> {
    /**
     * Despite its name, this performs field and method injection on each presenter after
     * construction rather than supplying one.
     */
    private final MembersInjector<com.obdedex.tsportapp.mvp.presenter.DepartmentPresenter> presenterProvider;
    private final Provider<com.obdedex.tsportapp.mvp.contract.DepartmentContract.DepartmentModel> modelProvider;
    private final Provider<com.obdedex.tsportapp.mvp.contract.DepartmentContract.DepartmentView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public DepartmentPresenterFactory(MembersInjector<com.obdedex.tsportapp.mvp.presenter.DepartmentPresenter> presenterProvider,
                                      Provider<com.obdedex.tsportapp.mvp.contract.DepartmentContract.DepartmentModel> modelProvider,
                                      Provider<com.obdedex.tsportapp.mvp.contract.DepartmentContract.DepartmentView> viewProvider,
                                      Provider<RxErrorHandler> errorHandlerProvider,
                                      Provider<Application> applicationProvider,
                                      Provider<AppManager> appManagerProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // as is and fails only when get() calls it.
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
        assert appManagerProvider != null;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public DepartmentPresenter get() {
        return newPresenter();
    }

    /**
     * Builds a fresh presenter on every call. Whether the model, view and other arguments are
     * shared across presenters depends on how their providers are scoped.
     * MembersInjectors.injectMembers injects into the instance it is given and returns that same
     * instance.
     */
    public DepartmentPresenter newPresenter() {
        return MembersInjectors.injectMembers(this.presenterProvider, new DepartmentPresenter(
                this.modelProvider.get(),
                this.viewProvider.get(),
                this.errorHandlerProvider.get(),
                this.applicationProvider.get(),
                this.appManagerProvider.get()));
    }

    /**
     * Returns the factory typed as Factory, so callers depend only on get().
     */
    public static Factory<DepartmentPresenter> create(
            MembersInjector<com.obdedex.tsportapp.mvp.presenter.DepartmentPresenter> presenterProvider,
            Provider<com.obdedex.tsportapp.mvp.contract.DepartmentContract.DepartmentModel> modelProvider,
            Provider<com.obdedex.tsportapp.mvp.contract.DepartmentContract.DepartmentView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new DepartmentPresenterFactory(
                presenterProvider,
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                appManagerProvider);
    }
}
