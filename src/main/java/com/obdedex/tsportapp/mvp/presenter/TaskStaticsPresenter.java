/*
 * Loads task statistics for a date and shows them in the view. loadTaskStatics first shows a
 * blocking progress dialog, then runs the model request on io with up to three delayed retries. It
 * shows and hides the view's own loading state through the static hooks, dismisses the dialog when
 * the stream ends and hands the result to the view on the main thread. Failures go to the
 * RxErrorHandler, and onDestroy drops the stored references.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.TaskStaticsContract;
import com.obdedex.tsportapp.mvp.model.entity.TaskStaticsBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.DialogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TaskStaticsPresenter extends BasePresenter<TaskStaticsContract.Model, TaskStaticsContract.View2> {


    private Application application;
    private AppManager appManager;
    private RxErrorHandler errorHandler;

    public TaskStaticsPresenter(TaskStaticsContract.Model model, TaskStaticsContract.View2 view,
                                RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }


    public void loadTaskStatics(Context context, String date) {
        // The context must belong to an Activity. Android needs a window token to show a dialog,
        // and show() throws if given an application context.
        ProgressDialog progressDialog = DialogUtils.createProgressDialog(context);
        progressDialog.show();

        // RetryWithDelay(3, 2) resubscribes up to three times, two seconds apart, so the dialog
        // can stay up through every attempt and wait. The loading hooks sit below retryWhen, so
        // each fires only once.
        model.fetchTaskStatistics(date)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(TaskStaticsShowLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(TaskStaticsHideLoadingAction.create(this))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs on completion, error or disposal, so the dialog is
                        // dismissed even when the lifecycle binding cuts the stream off.
                        progressDialog.dismiss();
                    }
                })
                .compose(LifecycleBinder.<BaseResult<List<TaskStaticsBean>>>bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<TaskStaticsBean>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResult<List<TaskStaticsBean>> listBaseResult) {
                        handleResult(listBaseResult);
                    }

                    public void handleResult(BaseResult<List<TaskStaticsBean>> listBaseResult) {
                        // The dialog is dismissed here before the view updates. The later
                        // doFinally call finds it no longer showing, and Dialog.dismiss then does
                        // nothing.
                        progressDialog.dismiss();
                        rootView.onTaskStatisticsLoaded(listBaseResult);
                    }
                });

    }

    // Reached from the loading callbacks, which cannot access the protected view themselves.
    static void onStaticsSubscribe(TaskStaticsPresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }

    static void onStaticsTerminate(TaskStaticsPresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }

    /**
     * Runs the base cleanup first, then clears the fields so the presenter holds no handler,
     * manager or application once the view is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        application = null;
    }
}
