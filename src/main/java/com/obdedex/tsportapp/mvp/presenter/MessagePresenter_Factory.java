/*
 * Builds MessagePresenter instances for Dagger. get() pulls a fresh value from each of the five
 * providers, passes them to the constructor, then runs the members injector on the new object and
 * returns that same object. Nothing is stored between calls, and every dependency is resolved at
 * the moment get() runs.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.MessageContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for MessagePresenter; every get() builds a new presenter.
 */
public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
    /**
     * Applies field and method injection after construction. injectMembers returns the instance it
     * was given.
     */
    private final MembersInjector<MessagePresenter> membersInjector;
    private final Provider<MessageContract.Model> modelProvider;
    private final Provider<MessageContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Only stores the providers; none is called until get().
     */
    public MessagePresenter_Factory(MembersInjector<MessagePresenter> membersInjector, Provider<MessageContract.Model> modelProvider, Provider<MessageContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.membersInjector = membersInjector;
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public MessagePresenter get() {
        // Providers are read in constructor order: model, view, error handler, application, app
        // manager. Swapping two of the same type would compile silently, so the order must follow
        // MessagePresenter's constructor.
        return MembersInjectors.injectMembers(membersInjector, new MessagePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get()));
    }

    /**
     * Static entry point that only wraps the providers. It calls none of them.
     */
    public static Factory<MessagePresenter> create(MembersInjector<MessagePresenter> membersInjector, Provider<MessageContract.Model> modelProvider, Provider<MessageContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new MessagePresenter_Factory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
