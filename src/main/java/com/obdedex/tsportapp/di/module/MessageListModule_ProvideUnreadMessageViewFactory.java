/*
 * Supplies UnreadMessageContract.UnreadMessageView by returning the view stored in
 * MessageListModule, which is read again on each get().
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.UnreadMessageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by MessageListModule.
 */
public final class MessageListModule_ProvideUnreadMessageViewFactory implements Factory<UnreadMessageContract.UnreadMessageView> {
    private final MessageListModule module;

    public MessageListModule_ProvideUnreadMessageViewFactory(MessageListModule module) {
        this.module = module;
    }

    @Override
    public UnreadMessageContract.UnreadMessageView get() {
        // If the module holds a null view, this throws NullPointerException with the message below
        // instead of injecting null.
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut that only constructs the factory.
     */
    public static Factory<UnreadMessageContract.UnreadMessageView> create(MessageListModule module) {
        return new MessageListModule_ProvideUnreadMessageViewFactory(module);
    }
}
