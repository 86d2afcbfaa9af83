/*
 * Interface with one method that receives a CommonTaskMainFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.CommonTaskMainFragment;

public interface CommonTaskMainComponent {
    void inject(CommonTaskMainFragment taskMainFragment);
}
