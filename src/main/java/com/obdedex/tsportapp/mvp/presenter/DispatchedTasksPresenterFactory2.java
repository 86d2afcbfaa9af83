/*
 * Creates DispatchedTasksPresenter2 instances for Dagger. The factory keeps one members injector
 * and five providers, fixed at construction. get() delegates to newPresenter, which pulls one
 * value from each provider, constructs the presenter, then injects its members and returns it.
 * create wraps the constructor for static use.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DispatchedTasksPresenterFactory2 implements Factory<DispatchedTasksPresenter2> {
    /**
     * Used after construction to run field and method injection on the new presenter, not to
     * supply it.
     */
    private final MembersInjector<com.obdedex.tsportapp.mvp.presenter.DispatchedTasksPresenter2> presenterProvider;
    private final Provider<com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract2.DispatchedTasksModel> modelProvider;
    private final Provider<com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract2.DispatchedTasksView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public DispatchedTasksPresenterFactory2(MembersInjector<com.obdedex.tsportapp.mvp.presenter.DispatchedTasksPresenter2> presenterProvider,
                                            Provider<com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract2.DispatchedTasksModel> modelProvider,
                                            Provider<com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract2.DispatchedTasksView> viewProvider,
                                            Provider<RxErrorHandler> errorHandlerProvider,
                                            Provider<Application> applicationProvider,
                                            Provider<AppManager> appManagerProvider) {
        // Assertions are normally disabled, in which case null arguments pass silently here and
        // surface as a NullPointerException on the first get().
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
    public DispatchedTasksPresenter2 get() {
        return newPresenter();
    }

    /**
     * Every call yields a new presenter. Repeated calls may still share a model or view if their
     * providers return shared instances. The injector call returns the same object it received,
     * after injecting it.
     */
    public DispatchedTasksPresenter2 newPresenter() {
        return MembersInjectors.injectMembers(this.presenterProvider, new DispatchedTasksPresenter2(
                this.modelProvider.get(),
                this.viewProvider.get(),
                this.errorHandlerProvider.get(),
                this.applicationProvider.get(),
                this.appManagerProvider.get()));
    }

    /**
     * Static factory method equivalent to the constructor, exposing only the Factory interface.
     */
    public static Factory<DispatchedTasksPresenter2> create(
            MembersInjector<com.obdedex.tsportapp.mvp.presenter.DispatchedTasksPresenter2> presenterProvider,
            Provider<com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract2.DispatchedTasksModel> modelProvider,
            Provider<com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract2.DispatchedTasksView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new DispatchedTasksPresenterFactory2(
                presenterProvider,
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                appManagerProvider);
    }
}
