/*
 * Interface with one method, inject, which receives a ScoreRecordListFragment instance.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.account.fragment.ScoreRecordListFragment;

public interface ScoreRecordListComponent {
    void inject(ScoreRecordListFragment scoreRecordListFragment);
}
