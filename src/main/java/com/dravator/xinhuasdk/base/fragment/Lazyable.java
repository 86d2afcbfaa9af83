/*
 * Declares whether a fragment loads lazily; BaseFragment implements it and returns false.
 */
package com.dravator.xinhuasdk.base.fragment;

public interface Lazyable {
    boolean isLazy();
}
