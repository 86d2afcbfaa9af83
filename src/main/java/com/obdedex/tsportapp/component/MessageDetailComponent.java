/*
 * Interface with one method that receives a MessageDetailFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.account.fragment.message.MessageDetailFragment;

public interface MessageDetailComponent {
    void inject(MessageDetailFragment messageListFragment);
}
