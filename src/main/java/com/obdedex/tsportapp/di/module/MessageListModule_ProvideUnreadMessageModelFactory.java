/*
 * Supplies UnreadMessageContract.UnreadMessageModel. get() pulls an UnreadModel from
 * modelProvider, lets MessageListModule.provideModel return it typed as the interface, then checks
 * it is not null. The factory keeps only the module and the provider, so each call starts over.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.UnreadMessageContract;
import com.obdedex.tsportapp.mvp.model.UnreadModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides MessageListModule.provideModel of the UnreadModel the provider supplies.
 */
public final class MessageListModule_ProvideUnreadMessageModelFactory implements Factory<UnreadMessageContract.UnreadMessageModel> {
    private final MessageListModule module;

    /**
     * Consulted on every get(); whether the same UnreadModel comes back is up to this provider.
     */
    private final Provider<UnreadModel> modelProvider;

    public MessageListModule_ProvideUnreadMessageModelFactory(MessageListModule module, Provider<UnreadModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public UnreadMessageContract.UnreadMessageModel get() {
        // A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UnreadMessageContract.UnreadMessageModel> create(MessageListModule module, Provider<UnreadModel> modelProvider) {
        return new MessageListModule_ProvideUnreadMessageModelFactory(module, modelProvider);
    }
}
