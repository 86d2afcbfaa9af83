/*
 * Interface with one method, inject, which receives a CommonTaskFeedBackFragment instance.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.CommonTaskFeedBackFragment;

public interface CommonTaskFeedBackComponent {
    void inject(CommonTaskFeedBackFragment taskFeedBackFragment);
}
