/*
 * Dagger factory whose get() returns a new TaskDetailPresenter on every call. It builds each one
 * from one value per provider and then passes it through members injection. create() wraps the
 * constructor for wiring code.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.TaskDetailContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskPresenter_Factory implements Factory<TaskDetailPresenter> {
    /**
     * Applied to each presenter after construction, so anything it sets is not yet available in
     * TaskDetailPresenter's constructor.
     */
    private final MembersInjector<TaskDetailPresenter> membersInjector;
    private final Provider<TaskDetailContract.Model> modelProvider;
    private final Provider<TaskDetailContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public TaskPresenter_Factory(
            MembersInjector<TaskDetailPresenter> membersInjector,
            Provider<TaskDetailContract.Model> modelProvider,
            Provider<TaskDetailContract.View2> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // These asserts check only when the JVM runs with assertions enabled. Without them a null
        // provider is stored and throws a NullPointerException the first time get() calls it.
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
        assert appManagerProvider != null;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public TaskDetailPresenter get() {
        // Java evaluates the five provider calls left to right before the constructor runs. If one
        // provider throws, no presenter is built and members injection is skipped.
        return MembersInjectors.injectMembers(
                membersInjector,
                new TaskDetailPresenter(
                        modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get()));
    }

    /**
     * Static counterpart of the constructor that returns the Factory interface rather than the
     * concrete class.
     */
    public static Factory<TaskDetailPresenter> create(
            MembersInjector<TaskDetailPresenter> membersInjector,
            Provider<TaskDetailContract.Model> modelProvider,
            Provider<TaskDetailContract.View2> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        return new TaskPresenter_Factory(
                membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
