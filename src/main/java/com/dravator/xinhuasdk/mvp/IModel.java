/*
 * Models implement onDestroy, which BasePresenter calls when it is destroyed.
 */
package com.dravator.xinhuasdk.mvp;

/**
 * Model side of a contract.
 */
public interface IModel {
    void onDestroy();
}
