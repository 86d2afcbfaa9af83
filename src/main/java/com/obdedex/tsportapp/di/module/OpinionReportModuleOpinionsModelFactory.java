/*
 * Supplies OpinionsContract.OpinionsModel. get() obtains an OpinionModel from modelProvider,
 * passes it to OpinionReportModule.provideModel for the interface type, then null-checks it. The
 * factory holds no model, so each call repeats the sequence.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.OpinionsContract;
import com.obdedex.tsportapp.mvp.model.OpinionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides OpinionReportModule.provideModel of the OpinionModel the provider supplies.
 */
public final class OpinionReportModuleOpinionsModelFactory implements Factory<OpinionsContract.OpinionsModel> {
    private final OpinionReportModule module;

    /**
     * Asked on every get(); whether one OpinionModel is reused is settled by this provider.
     */
    private final Provider<OpinionModel> modelProvider;

    public OpinionReportModuleOpinionsModelFactory(OpinionReportModule module, Provider<OpinionModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public OpinionsContract.OpinionsModel get() {
        // A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OpinionsContract.OpinionsModel> create(OpinionReportModule module, Provider<OpinionModel> modelProvider) {
        return new OpinionReportModuleOpinionsModelFactory(module, modelProvider);
    }
}
