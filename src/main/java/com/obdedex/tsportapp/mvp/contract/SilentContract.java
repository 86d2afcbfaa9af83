package com.obdedex.tsportapp.mvp.contract;

import com.dravator.xinhuasdk.d.c_2;
import com.dravator.xinhuasdk.d.e;

/**
 * Adds no members, so both interfaces carry only what they inherit.
 */
public interface SilentContract {

    interface SilentView extends e {
    }

    interface SilentModel extends c_2 {
    }
}
