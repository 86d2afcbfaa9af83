/*
 * Drives the login screen's three network flows: login, app start and logout. Each flow has the
 * same shape. The model's observable runs on the io scheduler, results come back on the Android
 * main thread, the chain is bound to the view's lifecycle through LifecycleBinder, and an
 * ErrorHandleSubscriber sends failures to the injected RxErrorHandler. Successful login and start
 * responses set process-wide state on WEApplication.instance (user id, role, file URL prefix) and
 * save the user and session token with PreferenceUtils, which the next startApp call reads back.
 * The small Login* classes supply the subscribe and terminate callbacks for these chains.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.config.UserRole;
import com.obdedex.tsportapp.mvp.contract.UserStartContract;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exStartApp;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exUser;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Department;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.LoginReqBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.StartAppReqBean;
import com.obdedex.tsportapp.mvp.presenter.helper.DeviceUtils;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.AppUtils;
import com.dravator.xinhuasdk.utils.EncryptUtils;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LoginPresenter extends BasePresenter<UserStartContract.Model, UserStartContract.View2> {
    /**
     * Set by the constructor and cleared again in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager dataManager;

    public LoginPresenter(UserStartContract.Model model, UserStartContract.View2 rootView,
                          RxErrorHandler errorHandler,
                          Application application,
                          AppManager dataManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.dataManager = dataManager;
    }

    /**
     * Builds a LoginReqBean from app and device details and the credentials. The password goes
     * through EncryptUtils.encrypt, and the push client id comes from the "getuiCid" preference,
     * or is empty if none is stored. It then sends the bean through model.loginUser. A failed
     * request is retried once after two seconds. The loading indicator is shown on subscription
     * and hidden after the chain terminates.
     */
    public void login(final Context context, String userName, String pwd) {
        LoginReqBean parmaters = new LoginReqBean();
        parmaters.setApp_version(AppUtils.getVersionName(context));
        parmaters.setDevice_id(DeviceUtils.getImei(context));
        parmaters.setDevice_os(DeviceUtils.getOsVersion());
        parmaters.setDevice_model(AppUtils.getDeviceModel());
        parmaters.setScreen_width((int) AppUtils.getScreenWidth(context));
        parmaters.setScreen_height((int) AppUtils.getScreenHeight(context));
        parmaters.setLogin_name(userName);
        parmaters.setPassword(EncryptUtils.encrypt(pwd));
        parmaters.setGt_client_id(PreferenceUtils.get(context, "getuiCid", ""));
        ((UserStartContract.Model) this.model).loginUser(parmaters).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(LoginShowLoadingConsumer.create(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> rootView.hideLoading())
                .compose(LifecycleBinder.bindLifecycle(this.rootView))
                .subscribe(new ErrorHandleSubscriber(this.errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleLogin((BaseResult_exUser) o);
                    }

                    public void handleLogin(BaseResult_exUser user) {
                        // A null, unsuccessful or data-less response skips every state update but
                        // still reaches the view below. This means onUserLoggedIn can receive null
                        // or a failed result and has to check it.
                        if (user != null && user.isSuccess() && user.getData() != null) {
                            int role = user.getData().getRole();
                            Department department = user.getData().getDepartment();
                            //部门类型为0时，角色1按角色9处理
                            if (role == 1 && department != null && department.getType() == 0) {
                                role = 9;
                            }

                            // The remapped role is written back into the user data before it is
                            // saved. For example, role 1 in a type-0 department is stored in
                            // "userBaseInfo" and seen by the view as 9, while role 1 with no
                            // department stays 1.
                            user.getData().setRole(role);
                            // Only the TOP_MGR and COUNTY_MGR codes get their own role. Every
                            // other value falls through to COMMENTER.
                            if (role == UserRole.Role.TOP_MGR.getCode()) {
                                WEApplication.instance.setUserRole(UserRole.Role.TOP_MGR);
                            } else if (role == UserRole.Role.COUNTY_MGR.getCode()) {
                                WEApplication.instance.setUserRole(UserRole.Role.COUNTY_MGR);
                            } else {
                                WEApplication.instance.setUserRole(UserRole.Role.COMMENTER);
                            }

                            long userId = user.getData().getId();
                            WEApplication.instance.setUserId(userId);
                            // startApp reads "lastLoginToken" and "userId" back on the next launch
                            // to restore the session.
                            PreferenceUtils.put(context, "userBaseInfo", user.getData());
                            PreferenceUtils.put(context, "lastLoginToken", user.getLogin_feature());
                            PreferenceUtils.put(context, "userId", userId);
                            // Per-user keys append the numeric id, so user 42 gets "first_boot42"
                            // and "login_times_uid42". first_boot is true only when first_login is
                            // exactly 1; a null first_login stores false.
                            PreferenceUtils.put(context, "first_boot" + userId, user.getFirst_login() != null && user.getFirst_login() == 1);
                            String keyTimes = "login_times_uid" + userId;
                            // The counter starts from 0 when nothing is stored, so the first
                            // successful login stores 1, the second stores 2, and so on.
                            int loginTimes = PreferenceUtils.get(context, keyTimes, 0);
                            PreferenceUtils.put(context, keyTimes, loginTimes + 1);
                        }

                        ((UserStartContract.View2) LoginPresenter.this.rootView).hideLoading();
                        ((UserStartContract.View2) LoginPresenter.this.rootView).onUserLoggedIn(user);
                    }
                });
    }

    /**
     * Reached through LoginShowLoadingConsumer when the login chain is subscribed.
     */
    static void showLoginLoading(LoginPresenter presenter, Disposable disposable) throws Exception {
        presenter.rootView.showLoading();
    }

    //启动应用，获取应用信息
    public void startApp(final Context context) {
        // Sends device details plus the session saved by a previous login: "lastLoginToken" (an
        // empty string when none) and "userId" (0 when none). first_launch is always sent as 0.
        // Unlike login, this flow has no retry and no loading indicator.
        StartAppReqBean parmaters = new StartAppReqBean();
        parmaters.setApp_version(AppUtils.getVersionName(context));
        parmaters.setDevice_id(DeviceUtils.getImei(context));
        parmaters.setDevice_os(DeviceUtils.getOsVersion());
        parmaters.setFirst_launch(0);
        parmaters.setDevice_model(AppUtils.getDeviceModel());
        parmaters.setScreen_width((int) AppUtils.getScreenWidth(context));
        parmaters.setScreen_height((int) AppUtils.getScreenHeight(context));
        parmaters.setGt_client_id(PreferenceUtils.get(context, "getuiCid", ""));
        parmaters.setLogin_feature(PreferenceUtils.get(context, "lastLoginToken", ""));
        parmaters.setUser_id(PreferenceUtils.get(context, "userId", 0L));
        ((UserStartContract.Model) this.model).fetchStartInfo(parmaters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bindLifecycle(this.rootView))
                .subscribe(new ErrorHandleSubscriber(this.errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleStartInfo((BaseResult_exStartApp) o);
                    }

                    // Every delivered response, successful or not, reaches the view: first
                    // onStartInfoLoaded with the response, then onStartAppFinished.
                    public void handleStartInfo(BaseResult_exStartApp startApp) {
                        //保存APP信息
                        PreferenceUtils.put(context, "start_app_bean", startApp);

                        // The whole response has just been saved as "start_app_bean" before any
                        // check, so a failed or null response also overwrites it. The file URL
                        // prefix is applied only when the call succeeded and the prefix is
                        // non-empty; otherwise WEApplication keeps its previous value.
                        if (startApp != null && startApp.isSuccess() && !TextUtils.isEmpty(startApp.getFile_url_prefix())) {
                            WEApplication.instance.setFileUrl(startApp.getFile_url_prefix());
                        }

                        if (startApp != null && startApp.isSuccess()) {
                            User user = startApp.getData();
                            if (user != null) {
                                // The user id is set before the role is remapped. The role rules
                                // are the same as in login, e.g. role 1 in a type-0 department is
                                // saved and applied as 9.
                                WEApplication.instance.setUserId(user.getId());

                                int role = user.getRole();
                                Department department = user.getDepartment();
                                //部门类型为0时，角色1按角色9处理
                                if (role == 1 && department != null && department.getType() == 0) {
                                    role = 9;
                                }
                                user.setRole(role);
                                PreferenceUtils.put(context, "userBaseInfo", user);
                                if (role == UserRole.Role.TOP_MGR.getCode()) {
                                    WEApplication.instance.setUserRole(UserRole.Role.TOP_MGR);
                                } else if (role == UserRole.Role.COUNTY_MGR.getCode()) {
                                    WEApplication.instance.setUserRole(UserRole.Role.COUNTY_MGR);
                                } else {
                                    WEApplication.instance.setUserRole(UserRole.Role.COMMENTER);
                                }
                            }
                        }
                        ((UserStartContract.View2) LoginPresenter.this.rootView).onStartInfoLoaded(startApp);
                        ((UserStartContract.View2) LoginPresenter.this.rootView).onStartAppFinished();
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // On failure the error handler runs first, then the view gets
                        // onStartInfoLoaded(null). onStartAppFinished is not called on this path,
                        // so the view must react to the null start info to move on.
                        super.onError(t);
                        ((UserStartContract.View2) LoginPresenter.this.rootView).onStartInfoLoaded(null);
                    }
                });
    }

    /**
     * Asks the model for the status of WEApplication's current user id. LoginDisposeConsumer runs
     * on subscription, and LoginHideLoadingAction hides the indicator after the request ends.
     */
    public void logout(final Context context) {
        ((UserStartContract.Model) this.model).fetchUserStatus(WEApplication.instance.getCurrentUserId()).
                subscribeOn(Schedulers.io())
                .doOnSubscribe(LoginDisposeConsumer.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(LoginHideLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(this.rootView))
                .subscribe(new ErrorHandleSubscriber(this.errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) {
                        ((UserStartContract.View2) LoginPresenter.this.rootView).onUserStatusUpdated(result);
                        // The view is notified first in every case, even for a null result. Only a
                        // successful result clears the session: the saved token becomes empty, so
                        // the next startApp sends an empty login feature, and the in-memory user
                        // id is reset to 0.
                        if (result != null && result.isSuccess()) {
                            PreferenceUtils.put(context, "lastLoginToken", "");
                            WEApplication.instance.setUserId(0);
                        }
                    }
                });
    }

    static void onLogoutSubscribe(Disposable disposable) throws Exception {
    }

    /**
     * Invoked through LoginHideLoadingAction after the logout chain terminates.
     */
    static void hideLogoutLoading(LoginPresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        // The collaborators are dropped only after the base cleanup. Any flow started after this
        // would hand a null error handler to ErrorHandleSubscriber, so no request should start
        // once the presenter is destroyed.
        super.onDestroy();
        this.errorHandler = null;
        this.dataManager = null;
        this.application = null;
    }
}
