/*
 * Interface with one method that receives a CountyOtherTaskFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.CountyOtherTaskFragment;

public interface CountyOtherTaskComponent {
    void inject(CountyOtherTaskFragment taskMainFragment);
}
