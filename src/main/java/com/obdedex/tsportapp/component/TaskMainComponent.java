/*
 * Interface with one method that receives a TaskMainFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskMainFragment;

public interface TaskMainComponent {
    void inject(TaskMainFragment taskMainFragment);
}
