/*
 * Interface with one method that receives a CountyFeedBackFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.CountyFeedBackFragment;

public interface CountyFeedBackComponent {
    void inject(CountyFeedBackFragment taskFeedBackFragment);
}
