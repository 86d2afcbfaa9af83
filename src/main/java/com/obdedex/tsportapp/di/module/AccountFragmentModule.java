/*
 * Binds a SilentView fixed at construction and passes an ExtraModel through as the SilentModel;
 * the module builds nothing itself.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.SilentContract;
import com.obdedex.tsportapp.mvp.model.ExtraModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides NotificationDetailFragment's view and its ExtraModel as the contract model.
 */
@Module
public class AccountFragmentModule {
    private final SilentContract.SilentView view;

    public AccountFragmentModule(SilentContract.SilentView view) {
        this.view = view;
    }

    @Provides
    SilentContract.SilentView provideView() {
        return view;
    }

    /**
     * Returns its argument unchanged, so the contract model is the graph's own ExtraModel.
     */
    @Provides
    SilentContract.SilentModel provideModel(ExtraModel model) {
        return model;
    }
}
