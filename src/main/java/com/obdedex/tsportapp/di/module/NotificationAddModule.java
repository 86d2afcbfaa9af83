/*
 * Binds NoticeContract.NoticeView to the view object passed to the constructor and
 * NoticeContract.NoticeModel to NoticeModel. provideModel returns the NoticeModel Dagger supplies,
 * so dependents need only the contract interfaces.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.NoticeContract;
import com.obdedex.tsportapp.mvp.model.NoticeModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides NotificationListFragment and NotificationAddFragment's view and its NoticeModel as the contract model.
 */
@Module
public class NotificationAddModule {
    private final NoticeContract.NoticeView view;

    public NotificationAddModule(NoticeContract.NoticeView view) {
        this.view = view;
    }

    @Provides
    NoticeContract.NoticeView provideView() {
        return view;
    }

    @Provides
    NoticeContract.NoticeModel provideModel(NoticeModel model) {
        return model;
    }
}
