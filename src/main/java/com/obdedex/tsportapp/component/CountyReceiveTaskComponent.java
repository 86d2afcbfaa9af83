/*
 * Interface with one method that receives a CountyReceiveTaskFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.CountyReceiveTaskFragment;

public interface CountyReceiveTaskComponent {
    void inject(CountyReceiveTaskFragment taskMainFragment);
}
