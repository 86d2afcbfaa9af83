/*
 * Supplies MessageContract.Model. On each get() a MessageModel is drawn from modelProvider,
 * converted to the interface by MessageDetailModule.provideModel and null-checked. No result is
 * cached, so all steps repeat per call.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.MessageContract;
import com.obdedex.tsportapp.mvp.model.MessageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides MessageDetailModule.provideModel of the MessageModel the provider supplies.
 */
public final class MessageDetailModuleProvideModelFactory implements Factory<MessageContract.Model> {
    private final MessageDetailModule module;

    /**
     * The only source of MessageModel instances here; whether calls reuse one depends on its
     * binding.
     */
    private final Provider<MessageModel> modelProvider;

    public MessageDetailModuleProvideModelFactory(MessageDetailModule module, Provider<MessageModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public MessageContract.Model get() {
        // Throws NullPointerException with this message if provideModel returns null.
        return Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MessageContract.Model> create(MessageDetailModule module, Provider<MessageModel> modelProvider) {
        return new MessageDetailModuleProvideModelFactory(module, modelProvider);
    }
}
