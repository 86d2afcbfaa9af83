/*
 * All three methods default to no-ops, so presenters may call them on any view.
 */
package com.dravator.xinhuasdk.mvp;

/**
 * View side of a contract. Views override only what they need.
 */
public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void killMyself() {
    }
}
