/*
 * Dagger factory for the ScoreContract.ScoreModel binding. Each get() first asks the provider for
 * a ScoreModel, then passes it through ScoreRecordModule.provideModel, then rejects a null result.
 * Whether repeated calls share one model depends on the provider, since nothing is cached here.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.ScoreContract;
import com.obdedex.tsportapp.mvp.model.ScoreModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides ScoreRecordModule.provideModel of the ScoreModel the provider supplies.
 */
public final class ScoreRecordModuleScoreModelFactory implements Factory<ScoreContract.ScoreModel> {
    private final ScoreRecordModule module;

    private final Provider<ScoreModel> modelProvider;

    public ScoreRecordModuleScoreModelFactory(ScoreRecordModule module, Provider<ScoreModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public ScoreContract.ScoreModel get() {
        // If the provider or the module yields null, checkNotNull throws NullPointerException with
        // this message rather than injecting null.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds a new factory on every call around the given module and provider.
     */
    public static Factory<ScoreContract.ScoreModel> create(ScoreRecordModule module, Provider<ScoreModel> modelProvider) {
        return new ScoreRecordModuleScoreModelFactory(module, modelProvider);
    }
}
