/*
 * Binds MessageContract.View2 to the view object handed to the constructor and
 * MessageContract.Model to MessageModel, so consumers see only the contract types; provideModel
 * returns its argument as is.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.MessageContract;
import com.obdedex.tsportapp.mvp.model.MessageModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides MessageDetailFragment's view and its MessageModel as the contract model.
 */
@Module
public class MessageDetailModule {
    private final MessageContract.View2 view;

    public MessageDetailModule(MessageContract.View2 view) {
        this.view = view;
    }

    @Provides
    MessageContract.View2 provideView() {
        return view;
    }

    @Provides
    MessageContract.Model provideModel(MessageModel model) {
        return model;
    }
}
