/*
 * Supplies the app-wide hooks that the framework's config module calls: network setup, application
 * lifecycle, and activity and fragment callbacks. Each HTTP response with a non-empty JSON body is
 * checked for a session-expired error code; on a match an event is posted through RxBus, and
 * SessionTimeoutConsumer turns it into a trip to the login screen. Otherwise the response's
 * Set-Cookie values are stored in preferences and sent back as a cookie header on later requests.
 * Activity callbacks set up the toolbar once per activity and record in WEApplication when an
 * activity stops. That stop time decides when the gesture lock is shown again. Network errors go
 * to GlobalResponseErrorListener, which calls back into getHttpErrorMessage.
 */
package com.obdedex.tsportapp.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.luck.picture.lib.rxbus2.RxBus;
import com.squareup.leakcanary.RefWatcher;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.ui.account.activity.GestureActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.StartAppActivity;
import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.base.lifecycle.AppLifecycles;
import com.dravator.xinhuasdk.config.ConfigModule;
import com.dravator.xinhuasdk.http.GlobalHttpHandler;
import com.dravator.xinhuasdk.http.RequestInterceptor;
import com.dravator.xinhuasdk.inject.module.GlobalConfigModule;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import net.dravator.wpy.R;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.HttpException;

public final class GlobalConfiguration implements ConfigModule {

    /**
     * 为网络请求提供全局配置: 日志级别、基础 url、请求/响应处理、错误处理以及 Gson、Retrofit、OkHttp、RxCache 的参数
     */
    @Override
    public void configureNetwork(Context context, GlobalConfigModule.Builder builder) {
        // Turns off the framework interceptor's logging of requests and responses.
        builder.logLevel(RequestInterceptor.Level.NONE);
        builder.baseUrl("https://app.example/")  // 基础 url
                .httpHandler(new GlobalHttpHandler() {
                    // Called with each response's body text; every path hands back the original
                    // response unchanged, so this hook only adds side effects.
                    @Override
                    public Response parseResponse(String httpResult, Interceptor.Chain chain, Response originalResponse) {
                        // Only non-empty JSON bodies are parsed; any other body goes straight to
                        // cookie saving.
                        if (!TextUtils.isEmpty(httpResult)
                                && RequestInterceptor.isJson(originalResponse.body().contentType())){//判断返回类型
                            Gson gson=new Gson();
                            try {
                                // A body that cannot be parsed throws JsonParseException, which is
                                // caught below, and then still reaches cookie saving.
                                BaseResult resultBean =(BaseResult) gson.fromJson(httpResult,BaseResult.class);
                                if (resultBean!=null && resultBean.getError_code()==4) {//登录过期
                                    // Error code 4 is treated as an expired login. The consumer is
                                    // subscribed before the post so that it is registered when the
                                    // event goes out. It receives the context given to
                                    // configureNetwork.
                                    RxBus.getDefault().toObservable(String.class)
                                            .take(1) // ends after its event, so consumers don't pile up
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(SessionTimeoutConsumer.create(context));
                                    RxBus.getDefault().post("SessionTimeOut");
                                    // Returning here means the cookies of an expired-session
                                    // response are not saved.
                                    return originalResponse;
                                }
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Stores this response's Set-Cookie values so that addCookieHeader can
                        // send them on later requests.
                        saveCookies(context,originalResponse);
                        return originalResponse;
                    }

                    @Override
                    public Request addRequestHeaders(Interceptor.Chain chain, Request request) {
                        // The request passed in is not used; the outgoing request is rebuilt from
                        // chain.request() with the stored cookie added.
                        return addCookieHeader(context, chain);
                    }
                })
                .responseErrorListener(GlobalResponseErrorListener.create(this))
                .gsonConfiguration(GsonConfigurator.getInstance())
                .retrofitConfiguration(RetrofitConfigurator.getInstance())
                .okHttpConfiguration(OkHttpConfigurator.getInstance())
                .rxCacheConfiguration(RxCacheConfigurator.getInstance());
    }

    @Override
    public void registerAppLifecycles(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecycles() {
            @Override
            public void attachBaseContext(Context base) {
            }

            // Stores a disabled RefWatcher under its class name in the app component's extras.
            // onFragmentDestroyed fetches it from the same map, and watching with this watcher
            // performs no leak check.
            @Override
            public void onCreate(Application application) {
                // 以不做检测的 RefWatcher 放入缓存
                ((App) application).getAppComponent().extras()
                        .put(RefWatcher.class.getName(), RefWatcher.DISABLED);
            }

            @Override
            public void onTerminate(Application application) {
            }
        });
    }

    /**
     * 注册 Activity 的生命周期回调: 初始化 Toolbar, 回到前台时按需进行手势验证
     */
    @Override
    public void registerActivityCallbacks(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                timber.log.Timber.w(activity+" - onActivityCreated", new Object[0]);

            }

            @Override
            public void onActivityStarted(Activity activity) {
                timber.log.Timber.w(activity+" - onActivityStarted", new Object[0]);
                // The flag is kept in the activity's own intent, so toolbar setup runs on its
                // first start only and not each time it comes back to the foreground.
                if (!activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
                    activity.getIntent().putExtra("isInitToolbar", true);
                    // A view with id toolbar becomes the action bar, with its built-in title
                    // hidden. AppCompat activities use the support toolbar; other activities use
                    // the platform toolbar only from Lollipop on, and below that they get no
                    // action bar.
                    if (activity.findViewById(R.id.toolbar) != null) {
                        if (activity instanceof AppCompatActivity) {
                            ((AppCompatActivity) activity).setSupportActionBar((Toolbar) activity.findViewById(R.id.toolbar));
                            ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            activity.setActionBar((android.widget.Toolbar) activity.findViewById(R.id.toolbar));
                            activity.getActionBar().setDisplayShowTitleEnabled(false);
                        }
                    }

                    // The title is shown in this text view instead, taken from the activity's
                    // title.
                    if (activity.findViewById(R.id.tv_toolbar_title)!=null){
                        ((TextView)activity.findViewById(R.id.tv_toolbar_title)).setText(activity.getTitle());
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                timber.log.Timber.w(activity + " - onActivityResumed", new Object[0]);
                // Every resume is checked, including a return from another activity of the app,
                // because the stop time is shared by all activities.
                if (shouldCheckGesture(activity)) {
                    openGestureActivity(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                timber.log.Timber.w(activity+" - onActivityPaused", new Object[0]);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                timber.log.Timber.w(activity+" - onActivityStopped", new Object[0]);
                // Every stop, whichever activity it comes from, overwrites the single stop time
                // that shouldCheckGesture measures against.
                WEApplication.instance.setLastStopTime(System.currentTimeMillis());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                timber.log.Timber.w(activity+" - onActivitySaveInstanceState", new Object[0]);

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                timber.log.Timber.w(activity+" - onActivityDestroyed", new Object[0]);

            }
        });
    }

    /**
     * Returns true only when the current user has the gesture lock turned on and enough time has
     * passed since the last recorded stop. The startup, login and gesture screens are excluded, so
     * the gesture screen never asks for itself.
     */
    private boolean shouldCheckGesture(Activity activity) {
        if (activity == null ||
                activity instanceof StartAppActivity ||
                activity instanceof LoginActivity ||
                activity instanceof GestureActivity) {
            return false;
        }
        // The preference key is per user: for user id 42 it reads "gesture_open_status42", and a
        // missing key counts as off.
        boolean isVerify = PreferenceUtils.getBoolean(activity, "gesture_open_status" + WEApplication.instance.getCurrentUserId(), false);
        // Example: a stop at 1,000,000 ms and a resume at 1,300,000 ms give a delay of 300000,
        // which passes; a resume at 1,299,999 does not. lastStopTime starts at 0, so the first
        // resume after launch sees a delay equal to the current time.
        long delayTime = System.currentTimeMillis() - WEApplication.instance.getLastStopTime();
        // 手势锁已开启且离开应用至少 5 分钟
        if (isVerify && delayTime >= 300000L) {
            return true;
        }
        return false;
    }

    /**
     * Opens GestureActivity in check mode with request code 2888, so the result comes back to this
     * activity's onActivityResult.
     */
    private void openGestureActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GestureActivity.class);
        intent.putExtra("gesture_set_mode", "check");
        activity.startActivityForResult(intent, 2888);
    }


    @Override
    public void registerFragmentCallbacks(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                // Keeps each fragment instance across configuration changes of its activity.
                f.setRetainInstance(true);
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                // Reads the watcher stored at application creation. This needs the fragment to
                // still be attached to an activity whose application is an App.
                RefWatcher refWatcher = (RefWatcher) ((App) f.getActivity().getApplication()).getAppComponent().extras().get(RefWatcher.class.getName());
                refWatcher.watch(f);
            }
        });
    }

    /**
     * Package-private so that GlobalResponseErrorListener can use it. Codes 500, 404, 403 and 307
     * map to fixed texts; any other code, such as 401, falls back to the exception's own message.
     */
    String getHttpErrorMessage(HttpException httpException) {
        int code = httpException.code();
        String msg;
        if (code == 500) {
            msg = "服务器发生错误";
        } else if (code == 404) {
            msg = "请求地址不存在";
        } else if (code == 403) {
            msg = "请求被服务器拒绝";
        } else if (code == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = httpException.message();
        }
        return msg;
    }

    /**
     * Joins every Set-Cookie value with ';' and stores the result under the "cookie" preference,
     * replacing the previous value. A response without Set-Cookie headers leaves the stored value
     * as it was.
     */
    private void saveCookies(Context context,Response response) {
        if (response==null || response.headers("Set-Cookie").isEmpty()){
            return;
        }
        final StringBuffer cookies = new StringBuffer();
        // fromArray emits the whole list as one item, and flatMap splits it so every Set-Cookie
        // value reaches the buffer. The subscription runs synchronously, so the buffer is filled
        // before it is trimmed. E.g. "a=1" becomes "a=1;", then "a=1" again once the last
        // character is cut off.
        Observable.fromArray(response.headers("Set-Cookie"))
                .flatMap(new Function<List<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull List<String> strings) throws Exception {
                        return Observable.fromIterable(strings);
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String cookie) throws Exception {
                        cookies.append(cookie).append(";");
                    }
                });
        timber.log.Timber.w("cookie保存成功", new Object[0]);
        // At least one header exists at this point, so the buffer is never empty when its last
        // character is cut.
        PreferenceUtils.putString(context,"cookie",cookies.substring(0,cookies.length()-1));
    }

    /**
     * Returns null for a null chain. Otherwise it returns a copy of the chain's current request
     * with the stored cookie added. Observable.just emits synchronously, so the header is in place
     * before build() runs.
     */
    private Request addCookieHeader(Context context,Interceptor.Chain chain){
        if (chain==null){
            return null;
        }
        final Request.Builder builder=chain.request().newBuilder();
        Observable.just(PreferenceUtils.getString(context,"cookie",""))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String cookie) throws Exception {
                        builder.addHeader("cookie",cookie);
                    }
                });
        return builder.build();
    }
}
