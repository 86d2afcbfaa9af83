/*
 * Drives the home screen by building requests, running each one through the model as an RxJava
 * stream on the io scheduler, and handing the result to the view on the main thread. Most streams
 * show the view's loading state on subscribe and hide it after termination, through small helper
 * classes that call back into package-private static hooks here. Errors go to the shared
 * RxErrorHandler through ErrorHandleSubscriber. loadHomePage also derives chart lists from the
 * response according to the current user role before the view receives it. onDestroy clears the
 * injected collaborators.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.config.UserRole;
import com.obdedex.tsportapp.mvp.contract.HomeTasksContract;
import com.obdedex.tsportapp.mvp.model.entity.IndexTaskBean;
import com.obdedex.tsportapp.mvp.model.entity.TaskStaticsBean;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.HomePageBean_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.VersionCheck_RxBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.realbean.HomePageBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.PrepareCreateTaskEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.HomePageReqBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqEmptyParamBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqTaskParamBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.StartAppReqBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskRemindReqBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.VersionCheckReqBean;
import com.obdedex.tsportapp.mvp.presenter.helper.DeviceUtils;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.dravator.xinhuasdk.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * The model and rootView used below are inherited from BasePresenter, and rootView receives each
 * response through a View2 callback.
 */
public class HomePresenter extends BasePresenter<HomeTasksContract.Model, HomeTasksContract.View2> {

    /**
     * Handed to every ErrorHandleSubscriber at subscribe time and set to null in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    public HomePresenter(HomeTasksContract.Model model, HomeTasksContract.View2 rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * Fetches dispatched tasks, retrying once after 2 seconds. The second subscribeOn moves the
     * show-loading hook onto the main thread, while the request itself stays on io, because the
     * subscribeOn nearest the source decides where the source subscribes. doAfterTerminate runs
     * after onComplete or onError, not on disposal.
     */
    public void loadDispatchedTasks(ReqTaskParamBean reqParams) {
        model.fetchDispatchedTasks(reqParams)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(TaskDispatchShowLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<Dispatched_tasks>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResult<List<Dispatched_tasks>> listBaseResult) {
                        handleDispatchedTasks(listBaseResult);
                    }

                    private void handleDispatchedTasks(BaseResult<List<Dispatched_tasks>> listBaseResult) {
                        rootView.hideLoading();
                        // Passes the whole result to the view, including its success flag; no
                        // isSuccess check is made here.
                        rootView.onDispatchedTasksLoaded(listBaseResult);
                    }
                });
    }

    /**
     * Reached through TaskDispatchShowLoadingConsumer when the stream is subscribed; the
     * Disposable is not used.
     */
    static void onDispatchedTasksSubscribe(HomePresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }

    /**
     * Requests the home page with a new HomePageReqBean, retrying once after 2 seconds, and shows
     * and hides loading through the HomePage helper classes.
     */
    public void loadHomePage(Context context) {
        HomePageReqBean reqBean = new HomePageReqBean();
        HomeTasksContract.Model localModel = model;
        Observable<HomePageBean_exBaseResult> localObservable = localModel
                .fetchHomePage(reqBean);
        localObservable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(HomePageShowLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HomePageHideLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<HomePageBean_exBaseResult>(errorHandler) {
                    @Override
                    public void onNext(HomePageBean_exBaseResult homePageBean_Rx) {
                        handleHomePage(homePageBean_Rx);
                    }

                    private void handleHomePage(HomePageBean_exBaseResult homePageBean_Rx) {
                        // The three fill steps change the response's data before the view sees it,
                        // so onHomePageLoaded receives the derived lists. Each step reads the role
                        // from WEApplication and returns early for roles or responses it does not
                        // handle.
                        fillTopCircleData(homePageBean_Rx, WEApplication.instance.getUserRole());
                        fillTaskRingData(homePageBean_Rx, WEApplication.instance.getUserRole());
                        fillNetCommerData(homePageBean_Rx, WEApplication.instance.getUserRole());

                        rootView.onHomePageLoaded(homePageBean_Rx);
                    }
                });
    }

    /**
     * Show-loading hook reached through HomePageShowLoadingConsumer.
     */
    static void onHomePageSubscribe(HomePresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }

    /**
     * Hide-loading hook reached through HomePageHideLoadingAction after completion or error.
     */
    static void onHomePageTerminate(HomePresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }

    /**
     * Builds the three top-circle entries. For COMMENTER these are the received-task count, the
     * completion rate and the score total; for every other role they are the published-task count,
     * the completion rate and the average finish time. Nothing is set when the response failed or
     * carries no data.
     */
    private void fillTopCircleData(HomePageBean_exBaseResult homePageBean, UserRole.Role userRole) {
        if (homePageBean == null || !homePageBean.isSuccess()) {
            return;
        }
        HomePageBean realHomePage = homePageBean.getData();
        if (realHomePage == null) {
            return;
        }
        List<TaskStaticsBean> circleDatas = new ArrayList<>();
        TaskStaticsBean category_01 = new TaskStaticsBean(1, userRole == UserRole.Role.COMMENTER ? "接收任务数" : "发布任务数"
                , (userRole == UserRole.Role.COMMENTER ? realHomePage.getReceived_task_count() : realHomePage.getDispatched_task_count()) + "");
        TaskStaticsBean category_02 = new TaskStaticsBean(2, "任务完成率"
                , realHomePage.getFinished_dispatched_task_rate_str(userRole));
        // Score applies only to COMMENTER: a missing user or a null score gives 0. Other roles get
        // 0 here, but their third entry shows the average time instead.
        int lastScore = userRole == UserRole.Role.COMMENTER ? (homePageBean.getUser() != null ? (homePageBean.getUser().getScore() == null ? 0 : homePageBean.getUser().getScore()) : 0) : 0;
        TaskStaticsBean category_03 = new TaskStaticsBean(3, userRole == UserRole.Role.COMMENTER ? "任务总积分" : "完成平均耗时"
                , userRole == UserRole.Role.COMMENTER ? lastScore + "" : realHomePage.getAvg_finish_task_format_str());
        // The finished list has five entries in the order 3, 1, 2, 3, 1, because entries 1 and 3
        // are added again at the ends as the same objects.
        circleDatas.add(category_01);
        circleDatas.add(category_02);
        circleDatas.add(category_03);
        circleDatas.add(category_01);
        circleDatas.add(0, category_03);
        ((HomePageBean) homePageBean.getData()).setTopCircleDatas(circleDatas);
    }

    /**
     * For every role except COMMENTER, builds ring entries for comment, forward and article tasks.
     * Each entry gets its finish percentage as text and its share of all dispatched tasks as
     * weight.
     */
    private void fillTaskRingData(BaseResult<HomePageBean> homePageBean, UserRole.Role userRole) {
        if (userRole == UserRole.Role.COMMENTER) {
            return;
        }
        if (homePageBean == null || !homePageBean.isSuccess()) {
            return;
        }
        if (homePageBean.getData() == null) {
            return;
        }
        Integer r = homePageBean.getData().getDispatched_task_count();
        // The sum > 0 tests below rely on this: when the total is null or 0, every weight becomes
        // 0 instead of dividing by zero.
        int sum = (r == null ? 0 : r);
        List<IndexTaskBean> categoryDatas = new ArrayList<>();
        IndexTaskBean category_1 = new IndexTaskBean();
        category_1.setText("评论");
        // Example: 4 dispatched and 3 finished comment tasks give 100.0f*3/4 = 75, shown as
        // "P=75%". With a null or zero count, the conditional promotes the int 0 to float, so %.0f
        // still gets a floating value and prints "P=0%".
        category_1.setSubInfo("P=" + String.format("%.0f", homePageBean.getData().getDispatched_task_count_0() == null || homePageBean.getData().getDispatched_task_count_0() == 0 ? 0 : (100.0f * homePageBean.getData().getFinished_dispatched_task_count_0() / homePageBean.getData().getDispatched_task_count_0())) + "%");
        // Weight example: 4 comment tasks out of 10 dispatched gives 0.4. The three weights add up
        // to 1 only when the per-type counts add up to the total.
        category_1.setWeight((float) (sum > 0 && homePageBean.getData().getDispatched_task_count_0() != null ? (1d * homePageBean.getData().getDispatched_task_count_0() / homePageBean.getData().getDispatched_task_count()) : 0));
        categoryDatas.add(category_1);
        IndexTaskBean category_2 = new IndexTaskBean();
        category_2.setText("转发");
        category_2.setSubInfo("P=" + String.format("%.0f", homePageBean.getData() == null || homePageBean.getData().getDispatched_task_count_1() == null || homePageBean.getData().getDispatched_task_count_1() == 0 ? 0 : (100.0f * homePageBean.getData().getFinished_dispatched_task_count_1() / homePageBean.getData().getDispatched_task_count_1())) + "%");
        category_2.setWeight((float) (sum > 0 && homePageBean.getData().getDispatched_task_count_1() != null ? (1f * homePageBean.getData().getDispatched_task_count_1() / homePageBean.getData().getDispatched_task_count()) : 0));
        categoryDatas.add(category_2);
        IndexTaskBean category_3 = new IndexTaskBean();
        category_3.setText("发文");
        category_3.setSubInfo("P=" + String.format("%.0f", homePageBean.getData() == null || homePageBean.getData().getDispatched_task_count_2() == null || homePageBean.getData().getDispatched_task_count_2() == 0 ? 0 : (100.0f * homePageBean.getData().getFinished_dispatched_task_count_2() / homePageBean.getData().getDispatched_task_count_2())) + "%");
        category_3.setWeight((float) (sum > 0 && homePageBean.getData().getDispatched_task_count_2() != null ? (1.0d * homePageBean.getData().getDispatched_task_count_2() / homePageBean.getData().getDispatched_task_count()) : 0));
        categoryDatas.add(category_3);
        homePageBean.getData().setTaskRingDatas(categoryDatas);
    }

    /**
     * Only COUNTY_MGR gets this split of members into three finish-rate bands. A null or
     * non-positive band count counts as 0, both in the sum and in that band's weight.
     */
    private void fillNetCommerData(BaseResult<HomePageBean> homePageBean, UserRole.Role userRole) {
        if (userRole != UserRole.Role.COUNTY_MGR) {
            return;
        }
        if (homePageBean == null || !homePageBean.isSuccess()) {
            return;
        }
        if (homePageBean.getData() == null) {
            return;
        }
        int sumN = 0;
        if (homePageBean.getData() != null && homePageBean.getData().getFinish_rate_gte80() != null && homePageBean.getData().getFinish_rate_gte80() > 0) {
            sumN += homePageBean.getData().getFinish_rate_gte80();
        }
        if (homePageBean.getData() != null && homePageBean.getData().getFinish_rate_gte60lt80() != null && homePageBean.getData().getFinish_rate_gte60lt80() > 0) {
            sumN += homePageBean.getData().getFinish_rate_gte60lt80();
        }
        if (homePageBean.getData() != null && homePageBean.getData().getFinish_rate_lt60() != null && homePageBean.getData().getFinish_rate_lt60() > 0) {
            sumN += homePageBean.getData().getFinish_rate_lt60();
        }
        // The member count is overwritten with the band total, for example 6 + 3 + 1 = 10.
        homePageBean.getData().setMember_count(sumN);
        List<IndexTaskBean> categoryDatas = new ArrayList<>();
        IndexTaskBean category3 = new IndexTaskBean();
        category3.setText("");
        category3.setSubInfo("P≥80%");
        // With bands of 6, 3 and 1 the weights are 0.6, 0.3 and 0.1. When every band is empty, the
        // fixed split of 0.33, 0.33 and 0.34 still adds up to 1.
        if (sumN > 0) {
            category3.setWeight((float) (1f * (homePageBean.getData().getFinish_rate_gte80() != null && homePageBean.getData().getFinish_rate_gte80() > 0 ? homePageBean.getData().getFinish_rate_gte80() : 0) / sumN));
        } else {
            category3.setWeight(0.33f);
        }
        IndexTaskBean category2 = new IndexTaskBean();
        category2.setText("");
        category2.setSubInfo("60%≤P<80%");
        if (sumN > 0) {
            category2.setWeight((float) (1f * (homePageBean.getData().getFinish_rate_gte60lt80() != null && homePageBean.getData().getFinish_rate_gte60lt80() > 0 ? homePageBean.getData().getFinish_rate_gte60lt80() : 0) / sumN));
        } else {
            category2.setWeight(0.33f);
        }
        IndexTaskBean category1 = new IndexTaskBean();
        category1.setText("");
        category1.setSubInfo("P<60%");
        if (sumN > 0) {
            category1.setWeight((float) (1f * (homePageBean.getData().getFinish_rate_lt60() != null && homePageBean.getData().getFinish_rate_lt60() > 0 ? homePageBean.getData().getFinish_rate_lt60() : 0) / sumN));
        } else {
            category1.setWeight(0.34f);
        }
        // Entries are stored lowest band first (P<60%, then 60–80%, then ≥80%), the reverse of the
        // order they were built in.
        categoryDatas.add(category1);
        categoryDatas.add(category2);
        categoryDatas.add(category3);
        homePageBean.getData().setNetCommerDatas(categoryDatas);
    }

    /**
     * Sends the reminder through model.updateTaskStatus with one retry after 2 seconds and no
     * loading state. With no second subscribeOn, the subscribe hook runs on the subscribing
     * thread, which does not matter because it does nothing.
     */
    public void sendTaskRemind(final Context context, TaskRemindReqBean reqParmaters) {
        model.updateTaskStatus(reqParmaters)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(NoOpConsumer.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(errorHandler) {
                    @Override
                    public void onNext(BaseResult status) {
                        handleTaskStatusUpdated(status);
                    }

                    private void handleTaskStatusUpdated(BaseResult status) {
                        // The view receives the raw status without any success check here.
                        rootView.onTaskStatusUpdated(status);
                    }
                });
    }

    static void onTaskRemindSubscribe(Disposable disposable) throws Exception {
        // the reminder request shows no loading state
    }

    /**
     * Collects version, device, screen and stored session details into a StartAppReqBean and
     * submits them, retrying up to three times 2 seconds apart.
     */
    public void reportAppStart(Context context) {
        StartAppReqBean reqBean = new StartAppReqBean();
        reqBean.setApp_version(AppUtils.getVersionName(context));
        reqBean.setDevice_id(DeviceUtils.getImei(context));
        reqBean.setDevice_os(DeviceUtils.getOsVersion());
        reqBean.setDevice_model(AppUtils.getDeviceModel());
        // The casts narrow the reported screen sizes to the int fields of the request.
        reqBean.setScreen_width((int) AppUtils.getScreenWidth(context));
        reqBean.setScreen_height((int) AppUtils.getScreenHeight(context));
        // When a preference was never stored, the client id and token fall back to "" and the user
        // id to 0, so the request is still sent.
        reqBean.setGt_client_id(PreferenceUtils.getString(context, "getuiCid", ""));
        reqBean.setLogin_feature(PreferenceUtils.getString(context, "lastLoginToken", ""));
        reqBean.setUser_id(PreferenceUtils.getLong(context, "userId", 0L));

        model.submitTaskReport(reqBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(StartAppShowLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(StartAppHideLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(errorHandler) {
                    @Override
                    public void onNext(BaseResult apkEntity) {
                        handleReportSubmitted(apkEntity);
                    }

                    private void handleReportSubmitted(BaseResult status) {
                        rootView.onTaskReportSubmitted(status);
                    }
                });
    }

    /**
     * Show-loading hook reached through StartAppShowLoadingConsumer.
     */
    static void onStartAppSubscribe(HomePresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }

    /**
     * Hide-loading hook reached through StartAppHideLoadingAction after completion or error.
     */
    static void onStartAppTerminate(HomePresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }

    /**
     * Loads the data used before creating a task, retrying once after 2 seconds. Loading is hidden
     * by EmptyParamHideLoadingAction after termination, and the result is passed to the view
     * unchecked.
     */
    public void prepareCreateTask(final Context context, ReqEmptyParamBean reqParmaters) {
        model.fetchPrepareCreateTask(reqParmaters)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(PresenterDisposeConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(EmptyParamHideLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<PrepareCreateTaskEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseResult<PrepareCreateTaskEntity> apkEntity) {
                        handlePrepareCreateTask(apkEntity);
                    }

                    private void handlePrepareCreateTask(BaseResult<PrepareCreateTaskEntity> infostatus) {
                        rootView.onPrepareCreateTaskLoaded(infostatus);
                    }
                });
    }

    static void onPrepareCreateTaskSubscribe(HomePresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }

    /**
     * Reached through EmptyParamHideLoadingAction once the prepare request completes or fails.
     */
    static void onPrepareCreateTaskTerminate(HomePresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }

    /**
     * Sends a device_os fixed to "Android" together with the current version name, retrying up to
     * three times 2 seconds apart. Loading is shown and hidden through the VersionCheck helper
     * classes.
     */
    public void checkVersion(Context context) {
        VersionCheckReqBean reqBean = new VersionCheckReqBean();
        reqBean.setDevice_os("Android");
        reqBean.setApp_version(AppUtils.getVersionName(context));
        HomeTasksContract.Model localModel = model;
        Observable<VersionCheck_RxBaseResult> localObservable = localModel.checkAppVersion(reqBean);
        localObservable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(VersionCheckShowLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(VersionCheckHideLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber<VersionCheck_RxBaseResult>(errorHandler) {
                    @Override
                    public void onNext(VersionCheck_RxBaseResult versionCheck_rxBaseResult) {
                        handleVersionChecked(versionCheck_rxBaseResult);
                    }

                    private void handleVersionChecked(VersionCheck_RxBaseResult rxBaseResult) {
                        // The view receives the check result as is and decides what to do with it.
                        rootView.onAppVersionChecked(rxBaseResult);
                    }
                });
    }

    /**
     * Show-loading hook reached through VersionCheckShowLoadingConsumer.
     */
    static void onVersionCheckSubscribe(HomePresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }

    /**
     * Hide-loading hook reached through VersionCheckHideLoadingAction after completion or error.
     */
    static void onVersionCheckTerminate(HomePresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

}
