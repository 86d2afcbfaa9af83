/*
 * Interface with one method that receives a CountySendTaskFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.CountySendTaskFragment;

public interface CountySendTaskComponent {
    void inject(CountySendTaskFragment taskMainFragment);
}
