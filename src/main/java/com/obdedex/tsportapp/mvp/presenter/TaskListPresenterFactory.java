/*
 * A Dagger factory that builds a new TaskListPresenter on every get(). It pulls the model, view,
 * error handler, application and app manager from their providers, constructs the presenter, and
 * then applies the members injector. No presenter is cached here.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.EmptyContract;
import com.dravator.xinhuasdk.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskListPresenterFactory implements Factory<TaskListPresenter> {
    private final MembersInjector<TaskListPresenter> membersInjector;

    private final Provider<EmptyContract.Model> modelProvider;

    private final Provider<EmptyContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public TaskListPresenterFactory(MembersInjector<TaskListPresenter> membersInjector, Provider<EmptyContract.Model> modelProvider, Provider<EmptyContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        // The asserts reject null arguments only when the JVM runs with assertions enabled;
        // otherwise a null provider is stored and fails when get() calls it.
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

    /**
     * Each provider is queried once per call, so any reuse of the presenter's dependencies depends
     * on how the providers are wired, not on this class. Member injection runs after construction,
     * so injected members are not yet set inside the presenter's constructor.
     */
    public TaskListPresenter createPresenter() {
        return MembersInjectors.injectMembers(
                membersInjector, new TaskListPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get()));
    }

    @Override
    public TaskListPresenter get() {
        return createPresenter();
    }

    /**
     * A static entry point equivalent to the constructor, typed as Factory.
     */
    public static Factory<TaskListPresenter> create(MembersInjector<TaskListPresenter> membersInjector, Provider<EmptyContract.Model> modelProvider, Provider<EmptyContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new TaskListPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
