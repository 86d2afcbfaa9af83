/*
 * Interface with one method that receives a CommonTaskDetailFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.CommonTaskDetailFragment;

public interface CommonTaskDetailComponent {
    void inject(CommonTaskDetailFragment taskDetailFragment);
}
