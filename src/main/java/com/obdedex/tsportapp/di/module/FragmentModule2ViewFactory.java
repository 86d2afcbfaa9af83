/*
 * Exposes FragmentModule2.provideView as a Factory so a component can supply the module's
 * DispatchedTasksView.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by FragmentModule2.
 */
public final class FragmentModule2ViewFactory implements Factory<DispatchedTasksContract2.DispatchedTasksView> {
    private final FragmentModule2 module;

    public FragmentModule2ViewFactory(FragmentModule2 module) {
        this.module = module;
    }

    /**
     * Delegates on every call; the module returns one final field, so the same view comes back
     * each time, and a null view throws NullPointerException.
     */
    @Override
    public DispatchedTasksContract2.DispatchedTasksView get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DispatchedTasksContract2.DispatchedTasksView> create(FragmentModule2 module) {
        return new FragmentModule2ViewFactory(module);
    }
}
