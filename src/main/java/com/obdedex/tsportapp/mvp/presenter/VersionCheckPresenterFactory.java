/*
 * Creates VersionCheckPresenter instances for Dagger. The factory holds a members injector and
 * five providers, all set once in the constructor. get() builds the presenter from one value per
 * provider, then runs member injection and returns that same object. create offers the constructor
 * as a static method typed as Factory.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VersionCheckPresenterFactory implements Factory<VersionCheckPresenter> {
    /**
     * Performs post-construction field and method injection on each presenter.
     */
    private final MembersInjector<com.obdedex.tsportapp.mvp.presenter.VersionCheckPresenter> presenterProvider;
    private final Provider<com.obdedex.tsportapp.mvp.contract.VersionCheckContract.Model> modelProvider;
    private final Provider<com.obdedex.tsportapp.mvp.contract.VersionCheckContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public VersionCheckPresenterFactory(MembersInjector<com.obdedex.tsportapp.mvp.presenter.VersionCheckPresenter> presenterProvider,
                                        Provider<com.obdedex.tsportapp.mvp.contract.VersionCheckContract.Model> modelProvider,
                                        Provider<com.obdedex.tsportapp.mvp.contract.VersionCheckContract.View2> viewProvider,
                                        Provider<RxErrorHandler> errorHandlerProvider,
                                        Provider<Application> applicationProvider,
                                        Provider<AppManager> appManagerProvider) {
        // Active only with assertions enabled; otherwise null providers are stored and fail on the
        // first get().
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
    public VersionCheckPresenter get() {
        return newPresenter();
    }

    /**
     * Each call makes a new presenter. Sharing of the model, view or services across presenters
     * depends on the scoping behind each provider.
     */
    public VersionCheckPresenter newPresenter() {
        return MembersInjectors.injectMembers(this.presenterProvider, new VersionCheckPresenter(
                this.modelProvider.get(),
                this.viewProvider.get(),
                this.errorHandlerProvider.get(),
                this.applicationProvider.get(),
                this.appManagerProvider.get()));
    }

    /**
     * Returns the factory as Factory, so callers rely only on get().
     */
    public static Factory<VersionCheckPresenter> create(
            MembersInjector<com.obdedex.tsportapp.mvp.presenter.VersionCheckPresenter> presenterProvider,
            Provider<com.obdedex.tsportapp.mvp.contract.VersionCheckContract.Model> modelProvider,
            Provider<com.obdedex.tsportapp.mvp.contract.VersionCheckContract.View2> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new VersionCheckPresenterFactory(
                presenterProvider,
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                appManagerProvider);
    }
}
