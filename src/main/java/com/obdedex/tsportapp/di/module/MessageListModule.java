/*
 * Binds UnreadMessageContract.UnreadMessageView to the view object given at construction and
 * UnreadMessageContract.UnreadMessageModel to UnreadModel. provideModel passes Dagger's
 * UnreadModel back unchanged, so dependents see only the contract interfaces.
 */
package com.obdedex.tsportapp.di.module;

import com.obdedex.tsportapp.mvp.contract.UnreadMessageContract;
import com.obdedex.tsportapp.mvp.model.UnreadModel;

import dagger.Module;
import dagger.Provides;

/**
 * Provides MessageListFragment's view and its UnreadModel as the contract model.
 */
@Module
public class MessageListModule {
    private final UnreadMessageContract.UnreadMessageView view;

    public MessageListModule(UnreadMessageContract.UnreadMessageView view) {
        this.view = view;
    }

    @Provides
    UnreadMessageContract.UnreadMessageView provideView() {
        return view;
    }

    @Provides
    UnreadMessageContract.UnreadMessageModel provideModel(UnreadModel model) {
        return model;
    }
}
