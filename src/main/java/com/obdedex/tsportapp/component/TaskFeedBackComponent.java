/*
 * Interface with one method that receives a TaskFeedBackFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskFeedBackFragment;

public interface TaskFeedBackComponent {
    void inject(TaskFeedBackFragment taskFeedBackFragment);
}
