/*
 * A presenter over the empty contract that only keeps the error handler, application and app
 * manager given to its constructor. It issues no requests, and onDestroy runs the base cleanup
 * before clearing all three references.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.EmptyContract;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TaskListPresenter extends BasePresenter<EmptyContract.Model, EmptyContract.View2> {

    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    public TaskListPresenter(EmptyContract.Model model, EmptyContract.View2 rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        // BasePresenter receives the model and the view; the other three references are kept only
        // in this class.
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
