/*
 * Stores a PrepareContract.View2 from its constructor and binds it, along with a PrepareModel
 * typed as PrepareContract.Model, for dependency injection.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.PrepareContract;
import com.obdedex.tsportapp.mvp.model.PrepareModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides AppendTaskFragment's view and its PrepareModel as the contract model.
 */
@Module
public class FragmentModule {
    private final PrepareContract.View2 view;

    public FragmentModule(PrepareContract.View2 view) {
        this.view = view;
    }

    @Provides
    PrepareContract.View2 provideView() {
        return view;
    }

    /**
     * Returns the injected PrepareModel unchanged; no instance is created here.
     */
    @Provides
    PrepareContract.Model provideModel(PrepareModel model) {
        return model;
    }
}
