/*
 * Presenter that sends a password change through the model and reports the answer to the view.
 * changePassword builds one Rx chain: the model call runs off the main thread, the loading
 * indicator is shown and hidden on the main thread around it, and errors go to the RxErrorHandler.
 * onDestroy drops the held references, so changePassword must not be called after it.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.LoginContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Changes the user's password (rest/user/changePwd) for the modify-password screen.
 */
public class AccountPresenter extends BasePresenter<LoginContract.LoginModel, LoginContract.LoginView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    public AccountPresenter(LoginContract.LoginModel model, LoginContract.LoginView rootView,
                            RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These references are cleared after the parent teardown. From then on the presenter has
        // no handler to give a new subscriber.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Both passwords are sent as typed. The answer goes to showLogin.
     */
    public void changePassword(Context context, String oldPwd, String newPwd) {
        // The first subscribeOn puts the model call on an io thread. The second subscribeOn makes
        // doOnSubscribe, and so showLoading, run on the main thread. RetryWithDelay(1, 2)
        // resubscribes once after a failure, waiting 2 seconds. doAfterTerminate hides the
        // indicator after success or error, but not if the chain is disposed before it ends.
        model
                .login(oldPwd, newPwd)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> rootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the model emits a BaseResult. Errors never reach here:
                        // ErrorHandleSubscriber passes them to errorHandler.
                        rootView.showLogin((BaseResult) o);
                    }
                });
    }
}
