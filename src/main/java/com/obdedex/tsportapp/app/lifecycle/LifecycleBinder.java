/*
 * Binds an Rx stream to an MVP view's lifecycle through rxlifecycle2, for views that also
 * implement LifecycleProvider.
 */
package com.obdedex.tsportapp.app.lifecycle;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.dravator.xinhuasdk.mvp.IView;

/**
 * rxlifecycle2 绑定执行资源销毁工具类
 */

public class LifecycleBinder {

    /**
     * bind activity or fragment life cycle
     */
    public static <T> LifecycleTransformer<T> bindLifecycle(IView view) {
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider) view).bindToLifecycle();
        }
        // Views without a lifecycle, including null, fail fast here instead of yielding an unbound
        // stream.
        throw new IllegalArgumentException("view isn't activity or fragment");
    }

}
