/*
 * A Dagger factory that makes a new TaskFeedbackPresenter for each get call. It reads the
 * TaskDealContract model and view, the RxErrorHandler, the Application and the AppManager from
 * their providers and builds the presenter with them. It then applies the members injector before
 * returning the instance. Because nothing is cached, two get calls return two independent
 * presenters, each with its own subscriptions and view reference.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.TaskDealContract;
import com.dravator.xinhuasdk.manager.AppManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskFeedbackPresenterFactory implements Factory {
    private final MembersInjector<TaskFeedbackPresenter> membersInjector;
    private final Provider<TaskDealContract.Model> modelProvider;
    private final Provider<TaskDealContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> dataManagerProvider;

    public TaskFeedbackPresenterFactory(MembersInjector<TaskFeedbackPresenter> membersInjector, Provider<TaskDealContract.Model> modelProvider, Provider<TaskDealContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> dataManagerProvider) {
        // These asserts run only with JVM assertions enabled. If they are off, a null provider is
        // kept and fails with a NullPointerException when get is first called.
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

    public TaskFeedbackPresenter newPresenter() {
        // Providers are read once each, in constructor-argument order. The cast depends on
        // injectMembers returning the instance passed in.
        return (TaskFeedbackPresenter) MembersInjectors.injectMembers(this.membersInjector, new TaskFeedbackPresenter((TaskDealContract.Model)this.modelProvider.get(), (TaskDealContract.View2)this.viewProvider.get(), (RxErrorHandler)this.errorHandlerProvider.get(), (Application)this.applicationProvider.get(), (AppManager)this.dataManagerProvider.get()));
    }

    /**
     * A static counterpart of the constructor that returns the factory as
     * Factory<TaskFeedbackPresenter>.
     */
    public static Factory<TaskFeedbackPresenter> create(MembersInjector<TaskFeedbackPresenter> membersInjector, Provider<TaskDealContract.Model> modelProvider, Provider<TaskDealContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> dataManagerProvider) {
        return new TaskFeedbackPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, dataManagerProvider);
    }

    @Override
    public Object get() {
        // Forwards to newPresenter, so every call creates and injects a new presenter.
        return newPresenter();
    }
}
