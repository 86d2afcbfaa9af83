/*
 * Turns each screen request into one call on the model and hands the typed response to a matching
 * view callback. Every method builds the same RxJava chain: the model call, a fixed retry policy,
 * a main-thread hop for loading callbacks and delivery, LifecycleBinder, and an
 * ErrorHandleSubscriber that casts the item and forwards it. Some methods retry three times and
 * show the loading indicator when the chain is subscribed. The rest retry once and only hide it.
 * The presenter keeps no per-request state, so calls can be made in any order and several can be
 * in flight together. clearLoginState is the one method that also changes local state, and only
 * after a successful response.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.HomeContract;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.TaskDetail_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.VersionCheck_RxBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Department;
import com.obdedex.tsportapp.mvp.model.entity.realbean.HomePageBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MessageEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.NoticeBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionsBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.ScoreEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.TaskAddConfigBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.GetUsersInDepartReqBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.HomePageReqBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.OpinionsAddReqBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.StartAppReqBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskAddReqBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskRemindReqBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.VersionCheckReqBean;
import com.obdedex.tsportapp.mvp.presenter.helper.DeviceUtils;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.utils.EncryptUtils;
import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.dravator.xinhuasdk.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for HomeContract.View2. Each public method starts one request through model,
 * subscribes it on io and delivers the result to one view callback on the main thread. Errors that
 * outlast the retries go to the shared RxErrorHandler, not to the view callback.
 */
public class AppPresenter extends BasePresenter<HomeContract.Model, HomeContract.View2> {
    /**
     * Handed to each ErrorHandleSubscriber when its chain is subscribed, so every running request
     * keeps its own reference to it.
     */
    private RxErrorHandler errorHandler;
    /**
     * Kept from construction until onDestroy, together with dataStore.
     */
    private Application application;
    private AppManager dataStore;

    /**
     * The base class stores model and rootView, which every request method reads. The other three
     * collaborators are kept in this class and released in onDestroy.
     */
    public AppPresenter(HomeContract.Model model, HomeContract.View2 rootView, RxErrorHandler hr, Application app,
                        AppManager ds) {
        super(model, rootView);
        this.errorHandler = hr;
        this.application = app;
        this.dataStore = ds;
    }

    /**
     * Sends a HomePageReqBean with no fields set and passes the response to onHomePageLoaded. With
     * RetryWithDelay(3, 2) a failing fetch is tried at most four times, waiting two seconds before
     * each retry. The error therefore reaches errorHandler after about six seconds of delay plus
     * the time of the four attempts.
     */
    public void loadHomePage(Context whichContext) {
        //创建请求参数
        HomePageReqBean oRequestBean = null;

        oRequestBean = new HomePageReqBean();

        //开始发起请求
        model.fetchHomePage(oRequestBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable->{
                    // Runs when the chain is subscribed. The subscribeOn(mainThread) just below
                    // puts this call on the main thread. The earlier subscribeOn(io) still decides
                    // where the request runs, because the subscribeOn nearest the source wins for
                    // the source.
                    rootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //Runnable in the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    // Placed after observeOn, so it runs on the main thread after onComplete or
                    // after the final error once retries are spent. It does not run if the
                    // subscription is disposed before the stream terminates.
                    rootView.hideLoading();
                })

                .compose(LifecycleBinder.bindLifecycle(rootView))

                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    // The subscriber is a raw type, so each item arrives as Object and is cast to
                    // the expected result type before being forwarded.
                    @Override
                    public void onNext(Object o) {
                        BaseResult<HomePageBean> oResult = (BaseResult<HomePageBean>)o;
                        handleResult(oResult);
                    }

                    // Helper local to this anonymous subscriber; only onNext above reaches it.
                    public void handleResult(BaseResult<HomePageBean> oResult){
                        rootView.onHomePageLoaded(oResult);
                    }
                });
    }

    /**
     * Fetches one task by task_id with the three-retry policy and the loading indicator, and
     * forwards the TaskDetail_exBaseResult to onTaskDetailLoaded.
     */
    public void loadTaskDetail(Context whichContext, long task_id){
        model.fetchTaskDetail(task_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable->{
                    rootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //Runnable in the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })

                .compose(LifecycleBinder.bindLifecycle(rootView))

                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the model emits TaskDetail_exBaseResult for this call;
                        // any other item type fails here instead of reaching the view.
                        TaskDetail_exBaseResult oResult = (TaskDetail_exBaseResult)o;
                        handleResult(oResult);
                    }

                    public void handleResult(TaskDetail_exBaseResult oResult){
                        rootView.onTaskDetailLoaded(oResult);
                    }
                });
    }


    /**
     * Passes parm unchanged to model.updateSettings and reports the plain BaseResult to
     * onSettingsUpdated. No field of parm is checked here.
     */
    public void addTask(Context whichContext, TaskAddReqBean parm){
        model.updateSettings(parm)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable->{
                    rootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //Runnable in the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })

                .compose(LifecycleBinder.bindLifecycle(rootView))

                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult)o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult oResult){
                        rootView.onSettingsUpdated(oResult);
                    }
                });
    }

    /**
     * Takes the same request type as addTask but sends it through model.submitNotice with
     * RetryWithDelay(1, 2). That means at most two attempts, two seconds apart, before
     * errorHandler gets the error. The result goes to onNoticeRemoved.
     */
    public void updateTask(Context whichContext, TaskAddReqBean parm){
        model.submitNotice(parm)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                    rootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //Runnable in the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })

                .compose(LifecycleBinder.bindLifecycle(rootView))

                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult)o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult oResult){
                        rootView.onNoticeRemoved(oResult);
                    }
                });

    }

    /**
     * The current user id is read from WEApplication when this method runs. A request already
     * built keeps that id even if the user changes afterwards.
     */
    public void loadTaskAddConfig(Context whichContext){
        model.fetchTaskAddConfig(WEApplication.instance.getCurrentUserId())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                    rootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //Runnable in the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })

                .compose(LifecycleBinder.bindLifecycle(rootView))

                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Cast to raw BaseResult. Passing it to the BaseResult<TaskAddConfigBean>
                        // parameter below is unchecked, so the payload type is not verified at
                        // this point.
                        BaseResult oResult = (BaseResult)o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult<TaskAddConfigBean> oResult){
                        rootView.onTaskAddConfigLoaded(oResult);
                    }

                });
    }


    /**
     * Builds the request from the OS version and the version name of the app that whichContext
     * belongs to, so whichContext must be a usable Context. The typed VersionCheck_RxBaseResult
     * goes to onVersionChecked.
     */
    public void checkVersion(Context whichContext){
        VersionCheckReqBean oRequestBean = new VersionCheckReqBean();

        oRequestBean.setDevice_os(DeviceUtils.getOsVersion());
        oRequestBean.setApp_version(AppUtils.getVersionName(whichContext));
        model.checkVersion(oRequestBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable->{
                    rootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //Runnable in the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })

                .compose(LifecycleBinder.bindLifecycle(rootView))

                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        VersionCheck_RxBaseResult RS_Bean = (VersionCheck_RxBaseResult) o;
                        handleResult(RS_Bean);
                    }

                    public void handleResult(VersionCheck_RxBaseResult RS_Bean){
                        rootView.onVersionChecked(RS_Bean);
                    }
                });
    }


    /**
     * Calls model.removeNotice with the current user id and retries once. On success it wipes this
     * app's preferences and sets the in-memory user id to 0. No loading indicator is shown when
     * the chain is subscribed.
     */
    public void clearLoginState(Context whichContext){
        model.removeNotice(WEApplication.instance.getCurrentUserId())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    // Runs after success or error alike, so hideLoading is called whether or not
                    // local state was cleared.
                    rootView.hideLoading();
                })
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult)o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult oResult){
                        // The view is notified before local state changes, so code in
                        // onAccountChanged still sees the old preferences and user id.
                        rootView.onAccountChanged(oResult);
                        // A null result, or one whose isSuccess is false, only reaches
                        // onAccountChanged and leaves preferences and the user id untouched.
                        if(oResult != null && oResult.isSuccess()){
                            PreferenceUtils.clear(whichContext);
                            // 0L is also the default reportAppStart sends for user_id when no
                            // stored userId is found.
                            WEApplication.instance.setUserId(0L);
                        }
                    }
                });
    }

    /**
     * Gathers app version, device id, OS, model, screen size and stored push and login values into
     * a StartAppReqBean. It sends the bean through model.markMessageRead with the three-retry
     * policy and hands the result to onMessageMarked. Every value is read when this method is
     * called, not when the request is retried.
     */
    public void reportAppStart(Context whichContext){
        StartAppReqBean req = new StartAppReqBean();
        req.setApp_version(AppUtils.getVersionName(whichContext));
        req.setDevice_id(DeviceUtils.getImei(whichContext));
        req.setDevice_os(DeviceUtils.getOsVersion());
        // first_launch is always 0 when sent from here.
        req.setFirst_launch(0);
        req.setDevice_model(AppUtils.getDeviceModel());
        // The width and the height below are cast to int, which drops any fraction; a width of
        // 1080.6 would be sent as 1080.
        req.setScreen_width((int)AppUtils.getScreenWidth(whichContext));
        req.setScreen_height((int)AppUtils.getScreenHeight(whichContext));
        // Uses the fixed third argument when no getuiCid value is stored.
        req.setGt_client_id(PreferenceUtils.getString(whichContext,
                "getuiCid", "Lyy_test_Cid_001"));
        req.setLogin_feature(PreferenceUtils.getString(whichContext,
                "lastLoginToken", ""));
        // Defaults to 0L when no userId is stored, which matches the value clearLoginState writes
        // into WEApplication.
        req.setUser_id(PreferenceUtils.getLong(whichContext,
                "userId", 0L));
        model.markMessageRead(req)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable->{
                    // This method, unlike the single-retry ones below, shows the loading indicator
                    // when its chain is subscribed.
                    rootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult)o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult oResult){
                        rootView.onMessageMarked(oResult);
                    }
                });
    }

    /**
     * Sends req through model.submitScore with one retry and forwards the result to
     * onScoreSubmitted. showLoading is not called here, but hideLoading still runs when the stream
     * ends.
     */
    public void remindTask(Context whichContext, TaskRemindReqBean req){
        model.submitScore(req)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    // Runs on the main thread after the final onComplete or onError, not after
                    // each failed attempt.
                    rootView.hideLoading();
                })
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult)o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult oResult){
                        rootView.onScoreSubmitted(oResult);
                    }
                });
    }

    /**
     * Sends req through model.submitAttendance with one retry. The plain BaseResult goes to
     * onAttendanceSubmitted.
     */
    public void addOpinion(Context whichContext, OpinionsAddReqBean req){
        model.submitAttendance(req)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult) o;
                        handleResult(oResult);
                    }
                    public void handleResult(BaseResult oResult){
                        // Reached only for an emitted item; errors left after the retry go to
                        // errorHandler and skip this callback.
                        rootView.onAttendanceSubmitted(oResult);
                    }
                });
    }

    /**
     * index and pageSize go to model.fetchOpinions unchanged; no range check happens here, so a
     * pageSize of 0 is sent as is. The list result goes to onOpinionsLoaded.
     */
    public void loadOpinions(Context whichContext, int index, int pageSize){
        model.fetchOpinions(index, pageSize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult) o;
                        handleResult(oResult);
                    }

                    // The parameter type BaseResult<List<OpinionsBean>> is not checked at runtime;
                    // a payload of another list type is only caught where the view reads its
                    // elements.
                    public void handleResult(BaseResult<List<OpinionsBean>> oResult) {
                        rootView.onOpinionsLoaded(oResult);
                    }
                });
    }

    /**
     * Same paging pair as loadOpinions, sent through model.fetchOpinionReplies, with the result
     * going to onOpinionRepliesLoaded. The two methods share no state, so both can run at once.
     */
    public void loadMyOpinions(Context whichContext, int index, int pageSize){
        model.fetchOpinionReplies(index, pageSize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult) o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult<List<OpinionsBean>> oResult) {
                        rootView.onOpinionRepliesLoaded(oResult);
                    }
                });
    }


    /**
     * Fetches the department for id with one retry and forwards it to onDepartmentLoaded. If both
     * attempts fail, only errorHandler hears of it and the view callback is not called.
     */
    public void loadDepartment(Context whichContext, int id){
        model.fetchDepartment(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult)o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult<Department> oResult){
                        rootView.onDepartmentLoaded(oResult);
                    }
                });
    }


    /**
     * Sends req through model.fetchUserList and forwards the user list to onUserListLoaded. The
     * list's element type is assumed, not checked.
     */
    public void loadUsersInDepart(Context whichContext, GetUsersInDepartReqBean req){
        model.fetchUserList(req)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult)o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult<List<User>> oResult){
                        rootView.onUserListLoaded(oResult);
                    }
                });
    }


    /**
     * Pages through notices with the given index and pageSize, passed on unchanged, and forwards
     * each page to onNoticesLoaded.
     */
    public void loadNotices(Context whichContext, int index, int pageSize){
        model.fetchNotices(index, pageSize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult )o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult<List<NoticeBean>> oResult){
                        rootView.onNoticesLoaded(oResult);
                    }
                });
    }

    /**
     * Loads one notice by notice_id and forwards it to onNoticeDetailLoaded, with the same single
     * retry, two seconds apart.
     */
    public void loadNotice(Context whichContext, long notice_id){
        model.fetchNoticeDetail(notice_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult)o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult<NoticeBean> oResult){
                        rootView.onNoticeDetailLoaded(oResult);
                    }
                });
    }

    /**
     * Loads one user by user_id and forwards the result to onUserLoaded. No loading indicator is
     * shown when the chain is subscribed.
     */
    public void loadUser(Context whichContext, long user_id){
        model.fetchUser(user_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult)o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult<User> oResult){
                        rootView.onUserLoaded(oResult);
                    }
                });
    }



    /**
     * Both loginid and password go through EncryptUtils.encrypt before model.changeCredential, so
     * the model only receives the encrypted forms. The result goes to onCredentialChanged; this
     * method stores nothing locally.
     */
    public void login(Context whichContext, String loginid,  String password){
        model.changeCredential(EncryptUtils.encrypt(loginid), EncryptUtils.encrypt(password))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult)o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult oResult){
                        rootView.onCredentialChanged(oResult);
                    }
                });
    }


    /**
     * The three strings go to submitReport exactly as given. The result goes to onNoticeSubmitted.
     */
    public void updateProfile(Context whichContext, String oldPwd, String newPwd, String realName){
        // With RetryWithDelay(1, 2) a failed submit is repeated once after two seconds, so the
        // same three strings can be sent twice.
        model.submitReport(oldPwd, newPwd, realName)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult) o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult oResult) {
                        rootView.onNoticeSubmitted(oResult);
                    }
                });
    }


    /**
     * Pages through messages with index and pageSize passed unchanged and forwards each page to
     * onMessagesLoaded.
     */
    public void loadMessages(Context whichContext, int index, int pageSize){
        model.fetchMessages(index, pageSize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult)o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult<List<MessageEntity>> oResult){
                        rootView.onMessagesLoaded(oResult);
                    }
                });
    }

    /**
     * Pages through scores the same way and forwards each page to onScoresLoaded, with one retry
     * two seconds after a failure.
     */
    public void loadScores(Context whichContext, int index, int pageSize){
        model.fetchScores(index, pageSize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable->{
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    rootView.hideLoading();
                })
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResult oResult = (BaseResult)o;
                        handleResult(oResult);
                    }

                    public void handleResult(BaseResult<List<ScoreEntity>> oResult){
                        rootView.onScoresLoaded(oResult);
                    }
                });
    }



    /**
     * Calls the base onDestroy first, then drops the three references held in this class. Chains
     * already subscribed keep the error handler they were given, so in-flight requests still
     * report errors.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.dataStore = null;
        this.application = null;
    }

}
