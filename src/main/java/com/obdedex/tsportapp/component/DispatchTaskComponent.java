/*
 * Interface with one method that receives a DispatchTaskFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.DispatchTaskFragment;

public interface DispatchTaskComponent {
    void inject(DispatchTaskFragment dispatchTaskFragment);
}
