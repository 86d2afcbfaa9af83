/*
 * Interface with one method that receives a MessageListFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.account.fragment.message.MessageListFragment;

public interface MessageComponent {
    void inject(MessageListFragment messageListFragment);
}
