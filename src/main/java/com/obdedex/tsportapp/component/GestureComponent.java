/*
 * Interface with one method that receives a GestureFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.account.fragment.GestureFragment;

public interface GestureComponent {
    void inject(GestureFragment gestureFragment);
}
