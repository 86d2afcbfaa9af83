/*
 * Runs two server requests for the version-check screen. logout sends the current user id through
 * fetchVersionState and always reports the result to the view. On a successful result it clears
 * the stored login token, resets the user id to 0 and closes activities through AppManager.
 * checkVersion sends the device OS and this app's version name with up to three retries, showing
 * loading during the request. Errors in both go to the injected RxErrorHandler, and onDestroy
 * clears that handler along with appManager and application.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.VersionCheckContract;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.VersionCheck_RxBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.VersionCheckReqBean;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.AppUtils;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class VersionCheckPresenter
        extends
        BasePresenter<
                VersionCheckContract.Model,
                VersionCheckContract.View2> {

    @Inject
    public VersionCheckPresenter(VersionCheckContract.Model model, VersionCheckContract.View2 rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * The user id is read from WEApplication.instance when the call is made, not when the response
     * arrives.
     */
    public void logout(Context activity) {
        // One retry two seconds after a failure, so at most two attempts. The no-op subscribe hook
        // shows no loading, while LogoutTerminateAction runs hideLoading after completion or error
        // on the main thread. Because the result is observed on the main thread, the preference
        // write and killAll in onResult run there too.
        model
                .fetchVersionState(WEApplication.instance.getCurrentUserId())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(EmptyDisposableConsumer2.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(LogoutTerminateAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object obj) {
                        // Raw BaseResult cast; only the outer class is checked.
                        onResult((BaseResult) obj);
                    }

                    public void onResult(
                            BaseResult loginResultBaseResult
                    ) {
                        // The view is notified before the success check, so it sees failed and
                        // null results too.
                        rootView.onVersionStateFetched(loginResultBaseResult);
                         // A null result or one whose isSuccess is false leaves the token, user id
                         // and open activities untouched.
                         if (loginResultBaseResult!=null&&loginResultBaseResult.isSuccess()){
                             // Clear the stored login token and user id, then close all activities.
                             PreferenceUtils.putString(activity, "lastLoginToken", "");
                             WEApplication.instance.setUserId(0L);
                             appManager.killAll();
                         }
                    }
                });
    }


    /**
     * Builds a new request bean on each call. Device OS is fixed to "Android", and the version
     * name comes from AppUtils for the given context.
     */
    public void checkVersion(Context activity) {
        VersionCheckReqBean activityLoginReqBean=new VersionCheckReqBean();
        activityLoginReqBean.setDevice_os("Android");
        activityLoginReqBean.setApp_version(AppUtils.getVersionName(activity));
        // RetryWithDelay(3, 2) allows up to three retries two seconds apart, four attempts in all,
        // before errorHandler gets the error. The main-thread subscribeOn below doOnSubscribe
        // makes ShowVersionLoadingConsumer run on the main thread. HideVersionLoadingAction runs
        // after completion or error but not on disposal.
        model
                .checkVersion(activityLoginReqBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(ShowVersionLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideVersionLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object obj) {
                        // A value that is not a VersionCheck_RxBaseResult throws
                        // ClassCastException here.
                        onResult((VersionCheck_RxBaseResult) obj);
                    }

                    public void onResult(
                            VersionCheck_RxBaseResult versionCheckRxBaseResult
                    ) {
                        rootView.onVersionChecked(versionCheckRxBaseResult);
                    }
                });
    }

}
