/*
 * Supplies NoticeContract.NoticeModel. Each get() draws a NoticeModel from modelProvider and sends
 * it through NotificationAddModule.provideModel, which returns it as the interface, then checks it
 * is not null. No result is kept between calls.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.NoticeContract;
import com.obdedex.tsportapp.mvp.model.NoticeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides NotificationAddModule.provideModel of the NoticeModel the provider supplies.
 */
public final class NotificationAddModule_ProvideNoticeModelFactory implements Factory<NoticeContract.NoticeModel> {
    private final NotificationAddModule module;

    /**
     * Consulted on every get(); this provider alone decides whether calls share a NoticeModel.
     */
    private final Provider<NoticeModel> modelProvider;

    public NotificationAddModule_ProvideNoticeModelFactory(NotificationAddModule module, Provider<NoticeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public NoticeContract.NoticeModel get() {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NoticeContract.NoticeModel> create(NotificationAddModule module, Provider<NoticeModel> modelProvider) {
        return new NotificationAddModule_ProvideNoticeModelFactory(module, modelProvider);
    }
}
