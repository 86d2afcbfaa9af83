/*
 * Fetches one department by id and hands the result to the view. requestDepartment builds an
 * RxJava chain on the model's observable. The fetch runs on the io scheduler with one delayed
 * retry, results arrive on the main thread, and hideLoading runs once the stream ends. Errors go
 * to the injected RxErrorHandler through ErrorHandleSubscriber. onDestroy clears the error
 * handler, application and app manager, so requests depend on those fields only between
 * construction and onDestroy.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.DepartmentContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Department;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class DepartmentPresenter
        extends
        BasePresenter<
                DepartmentContract.DepartmentModel,
                DepartmentContract.DepartmentView> {

    @Inject
    public DepartmentPresenter(DepartmentContract.DepartmentModel model, DepartmentContract.DepartmentView rootView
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
     * Returns at once; the result reaches rootView.showDepartment later on the main thread.
     */
    public void requestDepartment( Context activity, final int department_id) {
        // RetryWithDelay(1, 2) resubscribes at most once, two seconds after the first failure, so
        // a failing fetch runs twice before errorHandler sees the error. The doOnSubscribe
        // consumer does nothing, so no loading indicator is shown. DepartmentTerminateAction still
        // calls hideLoading after completion or error, though not if the stream is disposed first.
        // observeOn comes before doAfterTerminate and subscribe, so both run on the main thread.
        model
                .fetchDepartment(department_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(EmptyDisposableConsumer.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(DepartmentTerminateAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object obj) {
                        // At runtime the cast only checks for BaseResult; the Department type
                        // argument is erased and not verified.
                        onResult((BaseResult<Department>) obj);
                    }
                    public void onResult(
                            BaseResult<Department> departmentBaseResult
                    ) {
                         rootView.showDepartment(departmentBaseResult);
                    }
                });
    }
}
