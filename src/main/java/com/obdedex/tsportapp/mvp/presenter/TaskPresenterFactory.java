package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.CountyMissionContract;
import com.dravator.xinhuasdk.cache.CacheManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskPresenterFactory implements a.a.b_2 {
    private final a.b_2<TaskPresenter> membersInjector;

    private final javax.a.a_2<CountyMissionContract.Model> modelProvider;

    private final javax.a.a_2<CountyMissionContract.View> viewProvider;

    private final javax.a.a_2<RxErrorHandler> errorHandlerProvider;

    private final javax.a.a_2<Application> applicationProvider;

    private final javax.a.a_2<CacheManager> cacheManagerProvider;

    public TaskPresenterFactory(a.b_2<TaskPresenter> membersInjector, javax.a.a_2<CountyMissionContract.Model> modelProvider, javax.a.a_2<CountyMissionContract.View> viewProvider, javax.a.a_2<RxErrorHandler> errorHandlerProvider, javax.a.a_2<Application> applicationProvider, javax.a.a_2<CacheManager> cacheManagerProvider) {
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
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public Object b() {
        return get();
    }

    public TaskPresenter get() {
        return a.a.c_2.a(membersInjector,
                new TaskPresenter(modelProvider.b(), viewProvider.b(),
                        errorHandlerProvider.b(), applicationProvider.b(),
                        cacheManagerProvider.b()));
    }

    public static a.a.b_2<TaskPresenter> create(a.b_2<TaskPresenter> membersInjector, javax.a.a_2<CountyMissionContract.Model> modelProvider, javax.a.a_2<CountyMissionContract.View> viewProvider, javax.a.a_2<RxErrorHandler> errorHandlerProvider, javax.a.a_2<Application> applicationProvider, javax.a.a_2<CacheManager> cacheManagerProvider) {
        return new TaskPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, cacheManagerProvider);
    }

}
