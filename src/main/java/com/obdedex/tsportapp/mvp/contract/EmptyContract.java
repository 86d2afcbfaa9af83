package com.obdedex.tsportapp.mvp.contract;

import com.dravator.xinhuasdk.d.c_2;
import com.dravator.xinhuasdk.d.e;

/**
 * Empty contract (no operations)
 */
public interface EmptyContract {
    /**
     * Neither interface adds methods; it serves screens that need the Model and View2 pair but
     * make no requests.
     */
    interface Model extends c_2 {}

    interface View2 extends e {}
}
