/*
 * Interface with one method that receives an OpinionSendFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionSendFragment;

public interface OpinionSendComponent {
    void inject(OpinionSendFragment opinionReportFragment);
}
