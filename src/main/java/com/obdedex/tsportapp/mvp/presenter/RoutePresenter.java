/*
 * Holds the idle model and view through the base presenter, along with an error handler,
 * application and app manager taken in its constructor. It defines no requests of its own.
 * onDestroy runs the base cleanup and then drops those three references.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;

import com.obdedex.tsportapp.mvp.contract.IdleContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class RoutePresenter extends com.dravator.xinhuasdk.mvp.BasePresenter<IdleContract.IdleModel, IdleContract.IdleView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private com.dravator.xinhuasdk.manager.AppManager appManager;

    public RoutePresenter(IdleContract.IdleModel model, IdleContract.IdleView rootView,
                          RxErrorHandler handler, Application application, com.dravator.xinhuasdk.manager.AppManager appManager) {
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
