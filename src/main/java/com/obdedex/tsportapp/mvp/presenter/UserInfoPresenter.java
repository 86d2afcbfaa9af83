/*
 * Loads and updates a user's profile through UserContract.Model and reports each outcome to
 * UserContract.View2. Both requests run on an IO thread with one retry and deliver on the main
 * thread. After they terminate, the view's loading indicator is hidden through
 * HideUserInfoLoadingAction or HideUpdateLoadingAction, while their subscribe hooks reach empty
 * methods. The two paths share the preference entry "userBaseInfo": getUserInfo writes the fetched
 * User there, and a successful update with a head photo patches it.
 */
package com.obdedex.tsportapp.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.obdedex.tsportapp.app.lifecycle.LifecycleBinder;
import com.obdedex.tsportapp.mvp.contract.UserContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.AppUtils;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserInfoPresenter extends BasePresenter<UserContract.Model, UserContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager cacheManager;

    public UserInfoPresenter(UserContract.Model model, UserContract.View2 rootView, RxErrorHandler handler, Application application, AppManager cacheManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.cacheManager = cacheManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.cacheManager = null;
        this.application = null;
    }

    public void getUserInfo(Context context, long userId) {
        // The token is read from context at call time. RetryWithDelay(1, 2) allows one retry two
        // seconds after a failure, so the fetch is tried at most twice. map sits before observeOn,
        // so the wrapping runs on IO, while doAfterTerminate sits after it, so loading is hidden
        // on the main thread.
        model.fetchUserDetail(userId, AppUtils.getToken(context))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(NoOpDisposeConsumer.getInstance())
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object data) throws Exception {
                        return toResult((User) data);
                    }

                    // Builds error_code 0 with the User as data, or, when data is null, error_code
                    // -1 with a fixed message, in which case data stays null.
                    public BaseResult<User> toResult(@NonNull User data) throws Exception {
                        BaseResult<User> result = new BaseResult<>();
                        result.setError_code(0);
                        result.setData(data);
                        if (data == null) {
                            result.setError_code(-1);
                            result.setError_msg("网络不给力哦");
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideUserInfoLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object t) {
                        handleResult((BaseResult<User>) t);
                    }

                    // Caches the data under "userBaseInfo" before notifying the view, so a later
                    // updateUserInfo can find it; the -1 case passes null as the value.
                    public void handleResult(BaseResult<User> result) {
                        PreferenceUtils.put(context, "userBaseInfo", result.getData());
                        rootView.onUserDetailLoaded(result);
                    }
                });
    }

    /**
     * Target of NoOpDisposeConsumer; it does nothing, so this chain shows no loading on
     * subscription.
     */
    static void onUserInfoSubscribe(Disposable disposable) throws Exception {
        // nothing to do when the request starts
    }

    static void hideUserInfoLoading(UserInfoPresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }

    /**
     * Sends all three fields to the model in one call, with the same single retry. headPhoto and
     * context are read inside the anonymous subscriber, so both must stay effectively final.
     */
    public void updateUserInfo(Context context, final String headPhoto, String nickname, String birthday) {
        model.changeUserInfo(headPhoto, nickname, birthday)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(NoOpSubscribeConsumer.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideUpdateLoadingAction.create(this))
                .compose(LifecycleBinder.bindLifecycle(rootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object t) {
                        handleResult((BaseResult) t);
                    }

                    // The cache is patched only when the result is non-null and successful,
                    // headPhoto is neither null nor empty, and a User is already cached. Only the
                    // head photo is updated; nickname and birthday are not written to the cache.
                    public void handleResult(BaseResult result) {
                        if (result != null && result.isSuccess()) {
                            if (!TextUtils.isEmpty(headPhoto)) {
                                User cacheUserInfo = (User) PreferenceUtils.getObject(context, "userBaseInfo");
                                if (cacheUserInfo != null) {
                                    cacheUserInfo.setHead_photo(headPhoto);
                                    PreferenceUtils.put(context, "userBaseInfo", cacheUserInfo);
                                }
                            }
                        }
                        // The view is told of every result, including null or failed ones, after
                        // any cache update.
                        rootView.onUserInfoChanged(result);
                    }
                });
    }

    /**
     * Target of NoOpSubscribeConsumer; nothing here shows loading on subscription.
     */
    static void onUpdateSubscribe(Disposable disposable) throws Exception {
        // nothing to do when the request starts
    }

    /**
     * Called by HideUpdateLoadingAction once updateUserInfo's stream ends, on the main thread.
     */
    static void hideUpdateLoading(UserInfoPresenter presenter) throws Exception {
        presenter.rootView.hideLoading();
    }
}
