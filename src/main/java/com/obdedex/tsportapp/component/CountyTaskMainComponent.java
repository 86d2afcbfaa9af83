/*
 * Interface with one method that receives a CountyTaskMainFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.CountyTaskMainFragment;

public interface CountyTaskMainComponent {
    void inject(CountyTaskMainFragment taskMainFragment);
}
