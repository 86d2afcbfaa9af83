package com.dravator.xinhuasdk.mvp;

import com.dravator.xinhuasdk.d.c_2;
import com.dravator.xinhuasdk.d.e;

/**
 * Joins a contract's model and view; both are released in onDestroy.
 */
public class BasePresenter<M extends c_2, V extends e> {
    public M model;
    public V rootView;

    public BasePresenter(M model, V rootView) {
        this.model = model;
        this.rootView = rootView;
    }

    public void onDestroy() {
        if (model != null) {
            model.onDestroy();
        }
        this.model = null;
        this.rootView = null;
    }
}
