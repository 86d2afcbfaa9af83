/*
 * Holds one model and one view; onDestroy first lets the model release its own references, then
 * drops both, after which both fields are null.
 */
package com.dravator.xinhuasdk.mvp;

/**
 * Joins a contract's model and view; both are released in onDestroy.
 */
public class BasePresenter<M extends IModel, V extends IView> {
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
