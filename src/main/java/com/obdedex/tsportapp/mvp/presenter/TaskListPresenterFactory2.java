/*
 * Creates ScorePresenter instances for Dagger from score-contract model and view providers plus
 * shared app services. The constructor stores one members injector and five providers unchanged.
 * get() delegates to newPresenter, which constructs the presenter from the five provided values
 * and then runs member injection on it before returning.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskListPresenterFactory2 implements Factory<ScorePresenter> {

    /**
     * Applies field and method injection to each new ScorePresenter; it does not create one.
     */
    private final MembersInjector<com.obdedex.tsportapp.mvp.presenter.ScorePresenter> presenterProvider;
    private final Provider<com.obdedex.tsportapp.mvp.contract.ScoreContract.ScoreModel> modelProvider;
    private final Provider<com.obdedex.tsportapp.mvp.contract.ScoreContract.ScoreView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public TaskListPresenterFactory2(
            MembersInjector<com.obdedex.tsportapp.mvp.presenter.ScorePresenter> presenterProvider,
            Provider<com.obdedex.tsportapp.mvp.contract.ScoreContract.ScoreModel> modelProvider,
            Provider<com.obdedex.tsportapp.mvp.contract.ScoreContract.ScoreView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Each check runs only when assertions are enabled; otherwise a null provider is kept and
        // fails when get() first uses it.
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
    public ScorePresenter get() {
        return newPresenter();
    }

    /**
     * A new presenter on every call. Each provider is asked once per call, in constructor argument
     * order. injectMembers hands back the same instance after injecting it.
     */
    public ScorePresenter newPresenter() {
        return MembersInjectors.injectMembers(
                presenterProvider,
                new ScorePresenter(
                        modelProvider.get(),
                        viewProvider.get(),
                        errorHandlerProvider.get(),
                        applicationProvider.get(),
                        appManagerProvider.get()));
    }

    /**
     * Static factory method equal to calling the constructor, returned as Factory so callers use
     * only get().
     */
    public static Factory<ScorePresenter> create(
            MembersInjector<com.obdedex.tsportapp.mvp.presenter.ScorePresenter> presenterProvider,
            Provider<com.obdedex.tsportapp.mvp.contract.ScoreContract.ScoreModel> modelProvider,
            Provider<com.obdedex.tsportapp.mvp.contract.ScoreContract.ScoreView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new TaskListPresenterFactory2(
                presenterProvider,
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                appManagerProvider);
    }

}
