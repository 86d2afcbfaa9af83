/*
 * Builds UnreadPresenter instances for Dagger from providers for the message model, message view,
 * error handler, application and app manager. get() reads every provider anew, constructs the
 * presenter, applies members injection to it and returns that same instance. The factory keeps no
 * presenter, so each get() yields a separate instance with its own references.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.UnreadMessageContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for UnreadPresenter; every get() builds a new presenter.
 */
public final class UnreadPresenter_Factory implements Factory<UnreadPresenter> {
    /**
     * Used in get() after construction to fill any injected members of the new presenter.
     */
    private final MembersInjector<UnreadPresenter> membersInjector;
    private final Provider<UnreadMessageContract.UnreadMessageModel> modelProvider;
    private final Provider<UnreadMessageContract.UnreadMessageView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * Keeps the six arguments as they are, without calling any provider.
     */
    public UnreadPresenter_Factory(MembersInjector<UnreadPresenter> membersInjector, Provider<UnreadMessageContract.UnreadMessageModel> modelProvider, Provider<UnreadMessageContract.UnreadMessageView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.membersInjector = membersInjector;
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public UnreadPresenter get() {
        // Arguments follow UnreadPresenter's constructor order: model, view, error handler,
        // application, app manager. Two providers of one type swapped here would compile but wire
        // the wrong object.
        return MembersInjectors.injectMembers(membersInjector, new UnreadPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get()));
    }

    /**
     * Static creator that only wraps the providers in a new factory and resolves nothing.
     */
    public static Factory<UnreadPresenter> create(MembersInjector<UnreadPresenter> membersInjector, Provider<UnreadMessageContract.UnreadMessageModel> modelProvider, Provider<UnreadMessageContract.UnreadMessageView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new UnreadPresenter_Factory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
