package com.dravator.xinhuasdk.d;

/**
 * Model side of a contract (IModel).
 */
public interface c_2 {
    void onDestroy();
}
