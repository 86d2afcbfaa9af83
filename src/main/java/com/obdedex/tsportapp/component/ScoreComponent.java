/*
 * Interface with one method that receives an OpinionDetailFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionDetailFragment;

public interface ScoreComponent {
    void inject(OpinionDetailFragment scoreFragment);
}
