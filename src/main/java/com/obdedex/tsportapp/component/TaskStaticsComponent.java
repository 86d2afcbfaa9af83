/*
 * Interface with one method that receives a TaskStaticsFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskStaticsFragment;

public interface TaskStaticsComponent {
    void inject(TaskStaticsFragment taskStaticsFragment);
}
