package com.dravator.xinhuasdk.d;

/**
 * View side of a contract (IView). Views override only what they need.
 */
public interface e {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void killMyself() {
    }
}
