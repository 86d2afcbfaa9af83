/*
 * Supplies empty Model and View2 types for screens that need a contract but declare no operations.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

/**
 * Empty contract (no operations)
 */
public interface EmptyContract {
    interface Model extends IModel {}

    interface View2 extends IView {}
}
