/*
 * Dagger factory for the ScoreView binding. It returns the view that ScoreRecordModule was
 * constructed with, so every get() yields that one instance.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.ScoreContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by ScoreRecordModule.
 */
public final class ScoreRecordModuleScoreViewFactory implements Factory<ScoreContract.ScoreView> {
    private final ScoreRecordModule module;

    public ScoreRecordModuleScoreViewFactory(ScoreRecordModule module) {
        this.module = module;
    }

    @Override
    public ScoreContract.ScoreView get() {
        // A module built with a null view passes construction and fails here instead, with a
        // NullPointerException on the first get().
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScoreContract.ScoreView> create(ScoreRecordModule module) {
        return new ScoreRecordModuleScoreViewFactory(module);
    }
}
