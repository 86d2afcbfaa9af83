/*
 * Supplies OpinionsContract.OpinionsView by returning the view OpinionReportModule was constructed
 * with, read again on each get().
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.OpinionsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by OpinionReportModule.
 */
public final class OpinionReportModuleOpinionsViewFactory implements Factory<OpinionsContract.OpinionsView> {
    private final OpinionReportModule module;

    public OpinionReportModuleOpinionsViewFactory(OpinionReportModule module) {
        this.module = module;
    }

    @Override
    public OpinionsContract.OpinionsView get() {
        // If the module holds a null view, this throws NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut that just constructs the factory.
     */
    public static Factory<OpinionsContract.OpinionsView> create(OpinionReportModule module) {
        return new OpinionReportModuleOpinionsViewFactory(module);
    }
}
