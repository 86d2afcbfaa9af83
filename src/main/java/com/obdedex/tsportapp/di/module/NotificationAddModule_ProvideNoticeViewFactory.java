/*
 * Supplies NoticeContract.NoticeView by returning the view held in NotificationAddModule, read
 * again each time get() runs.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.NoticeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by NotificationAddModule.
 */
public final class NotificationAddModule_ProvideNoticeViewFactory implements Factory<NoticeContract.NoticeView> {
    private final NotificationAddModule module;

    public NotificationAddModule_ProvideNoticeViewFactory(NotificationAddModule module) {
        this.module = module;
    }

    @Override
    public NoticeContract.NoticeView get() {
        // A null view stored in the module is reported here as NullPointerException rather than
        // injected.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that only wraps the module in a new factory.
     */
    public static Factory<NoticeContract.NoticeView> create(NotificationAddModule module) {
        return new NotificationAddModule_ProvideNoticeViewFactory(module);
    }
}
