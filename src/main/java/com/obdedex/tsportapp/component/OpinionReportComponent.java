/*
 * Interface with one method that receives an OpinionReportFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionReportFragment;

public interface OpinionReportComponent {
    void inject(OpinionReportFragment opinionReportFragment);
}
