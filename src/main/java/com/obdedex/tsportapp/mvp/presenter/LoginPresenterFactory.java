/*
 * A Dagger factory that builds a new LoginPresenter on every get call. It reads the model, view,
 * error handler, Application and AppManager from their providers and passes them to the
 * constructor. It then runs the members injector on the new instance before returning it. Nothing
 * is cached, so any scoping has to come from whatever holds this factory.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.UserStartContract;
import com.dravator.xinhuasdk.manager.AppManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenterFactory implements Factory {
    private final MembersInjector<LoginPresenter> membersInjector;
    private final Provider<UserStartContract.Model> modelProvider;
    private final Provider<UserStartContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> dataManagerProvider;

    public LoginPresenterFactory(MembersInjector<LoginPresenter> membersInjector, Provider<UserStartContract.Model> modelProvider, Provider<UserStartContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> dataManagerProvider) {
        // These asserts only fire when the JVM runs with assertions enabled. Otherwise a null
        // provider is stored and only fails, with a NullPointerException, on the first get call.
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

    public LoginPresenter newPresenter() {
        // Each provider's get is called once per presenter, in constructor-argument order. The
        // cast back to LoginPresenter relies on injectMembers returning the instance it was given.
        return (LoginPresenter) MembersInjectors.injectMembers(this.membersInjector, new LoginPresenter((UserStartContract.Model)this.modelProvider.get(), (UserStartContract.View2)this.viewProvider.get(), (RxErrorHandler)this.errorHandlerProvider.get(), (Application)this.applicationProvider.get(), (AppManager)this.dataManagerProvider.get()));
    }

    /**
     * A static creation method that mirrors the constructor. It returns the factory typed as
     * Factory<LoginPresenter> for callers that need the typed interface.
     */
    public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector, Provider<UserStartContract.Model> modelProvider, Provider<UserStartContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> dataManagerProvider) {
        return new LoginPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, dataManagerProvider);
    }

    @Override
    public Object get() {
        // Delegates to newPresenter, so every call yields a separate presenter.
        return newPresenter();
    }
}
