/*
 * Supplies TaskAddPresenter instances to Dagger, built from PrepareContract model and view
 * providers plus the error handler, application and app manager. get() asks each provider for a
 * value at call time, constructs the presenter, runs the members injector on it and returns that
 * same object. No presenter is kept between calls.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.PrepareContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for TaskAddPresenter; every get() builds a new presenter.
 */
public final class PreparePresenterFactory implements Factory<TaskAddPresenter> {
    /**
     * Runs field and method injection on each presenter after its constructor has run.
     */
    private final MembersInjector<TaskAddPresenter> membersInjector;
    private final Provider<PrepareContract.Model> modelProvider;
    private final Provider<PrepareContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores the providers without calling them, so nothing is resolved at construction.
     */
    public PreparePresenterFactory(MembersInjector<TaskAddPresenter> membersInjector, Provider<PrepareContract.Model> modelProvider, Provider<PrepareContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.membersInjector = membersInjector;
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public TaskAddPresenter get() {
        // Provider order must match TaskAddPresenter's constructor: model, view, error handler,
        // application, app manager.
        return MembersInjectors.injectMembers(membersInjector, new TaskAddPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor. It returns the factory typed as
     * Factory<TaskAddPresenter>.
     */
    public static Factory<TaskAddPresenter> create(MembersInjector<TaskAddPresenter> membersInjector, Provider<PrepareContract.Model> modelProvider, Provider<PrepareContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new PreparePresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
