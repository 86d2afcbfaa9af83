/*
 * Supplies MessageContract.View2 by returning the view held by MessageDetailModule, read afresh on
 * every get().
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.MessageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by MessageDetailModule.
 */
public final class MessageDetailModuleProvideViewFactory implements Factory<MessageContract.View2> {
    private final MessageDetailModule module;

    public MessageDetailModuleProvideViewFactory(MessageDetailModule module) {
        this.module = module;
    }

    @Override
    public MessageContract.View2 get() {
        // A module constructed with a null view causes NullPointerException here instead of a null
        // injection.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut that only wraps the module.
     */
    public static Factory<MessageContract.View2> create(MessageDetailModule module) {
        return new MessageDetailModuleProvideViewFactory(module);
    }
}
