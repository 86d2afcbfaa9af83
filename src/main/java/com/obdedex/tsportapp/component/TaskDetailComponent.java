/*
 * Interface with one method that receives a TaskDetailFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskDetailFragment;

public interface TaskDetailComponent {
    void inject(TaskDetailFragment taskDetailFragment);
}
