package com.obdedex.tsportapp.mvp.contract;

import com.dravator.xinhuasdk.d.c_2;
import com.dravator.xinhuasdk.d.e;

/**
 * Adds no members, so both interfaces carry only what they inherit.
 */
public interface IdleContract {

    interface IdleView extends e {
    }

    interface IdleModel extends c_2 {
    }
}
