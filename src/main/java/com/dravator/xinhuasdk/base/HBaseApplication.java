/*
 * Boots the app in two phases. attachBaseContext reads the ConfigModules declared in the manifest.
 * Each module adds app, activity and fragment callbacks to three shared lists, and then the app
 * callbacks' attachBaseContext runs. onCreate passes one GlobalConfigModule.Builder to every
 * module and builds the Component holding Gson, Retrofit, RxCache and the activity tracker. It
 * then registers the built-in tracker and the modules' activity callbacks, and runs the app
 * callbacks' onCreate last. The fragment callback list goes to the tracker, which attaches it to
 * each FragmentActivity as it is created.
 */
package com.dravator.xinhuasdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.dravator.xinhuasdk.base.lifecycle.AppLifecycles;
import com.dravator.xinhuasdk.config.ConfigModule;
import com.dravator.xinhuasdk.config.ManifestParser;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.inject.module.GlobalConfigModule;
import com.dravator.xinhuasdk.inject.module.GsonModule;
import com.dravator.xinhuasdk.inject.module.HttpClientModule;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;

/**
 * Loads the ConfigModules from the manifest, builds the shared component from their network
 * settings and runs their lifecycle callbacks. The system property "app.baseUrl", when set,
 * replaces the configured base URL.
 */
public class HBaseApplication extends Application implements App {
    /**
     * Filled in attachBaseContext and read again in onCreate; the framework calls
     * attachBaseContext first, so it is set by then.
     */
    private List<ConfigModule> modules;
    /**
     * Filled by the modules before any callback runs; the same instances then receive
     * attachBaseContext, onCreate and onTerminate.
     */
    private final List<AppLifecycles> appLifecycles = new ArrayList<>();
    private final List<ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    /**
     * Not registered on the Application itself; ActivityLifecycle adds them to each
     * FragmentActivity's fragment manager when that activity is created.
     */
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
    /**
     * Null until onCreate builds it, so getAppComponent returns null if asked earlier, for example
     * from an AppLifecycles.attachBaseContext.
     */
    private AppComponent appComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The parser throws a RuntimeException if a declared module cannot be loaded, which stops
        // startup here. With no declared modules, all lists stay empty and every loop below does
        // nothing.
        modules = new ManifestParser(this).parse();
        for (ConfigModule module : modules) {
            module.registerAppLifecycles(base, appLifecycles);
            module.registerActivityCallbacks(base, activityLifecycles);
            module.registerFragmentCallbacks(base, fragmentLifecycles);
        }
        // Runs only after every module has registered, so a callback added by the last module
        // still receives attachBaseContext.
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One builder is shared by all modules in the parsed order; a setting made by two modules
        // keeps the value written last.
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : modules) {
            module.configureNetwork(this, builder);
        }
        // Read after the modules have run, so when the property is set it replaces whatever base
        // URL any module chose.
        String baseUrl = System.getProperty("app.baseUrl");
        if (baseUrl != null) {
            builder.baseUrl(baseUrl);
        }
        // Built before any activity can be created, so ActivityLifecycle and HBaseActivity find a
        // component when they need it.
        appComponent = new Component(this, builder.build());
        ToastUtils.init(this);
        // Registered ahead of the modules' activity callbacks; it shares the fragment list, which
        // is complete by this point.
        registerActivityLifecycleCallbacks(new ActivityLifecycle(appComponent.appManager(), fragmentLifecycles));
        for (ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            registerActivityLifecycleCallbacks(callbacks);
        }
        // Last step, so module onCreate code can already call getAppComponent and rely on the
        // callbacks being registered.
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, never on production devices, so
        // cleanup placed here may not run.
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.onTerminate(this);
        }
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The shared objects, built once at start.
     */
    private static final class Component implements AppComponent {
        private final Application application;
        private final Gson gson;
        private final RxErrorHandler rxErrorHandler;
        private final RepositoryManager repositoryManager;
        /**
         * Created here rather than from the config; ActivityLifecycle adds and removes activities
         * in it.
         */
        private final AppManager appManager = new AppManager();
        /**
         * The same map instance is returned to every caller, so an entry put by one screen is
         * visible to all.
         */
        private final Map<String, Object> extras = new HashMap<>();

        /**
         * Order matters: Gson comes first because the Retrofit converter uses it, and the OkHttp
         * client is built before Retrofit, which sends through it. Each configuration in the
         * config is invoked unconditionally along this path, so every one must have been set on
         * the builder.
         */
        Component(Application application, GlobalConfigModule config) {
            this.application = application;
            this.gson = GsonModule.provideGson(application, config.gsonConfiguration());
            OkHttpClient client = HttpClientModule.provideClient(application, config);
            this.repositoryManager = new RepositoryManager(
                    HttpClientModule.provideRetrofit(application, config, client, gson),
                    HttpClientModule.provideRxCache(application, config));
            // The error handler reports through the response error listener that the modules set
            // on the shared builder.
            this.rxErrorHandler = RxErrorHandler.builder()
                    .with(application)
                    .responseErrorListener(config.responseErrorListener())
                    .build();
        }

        @Override
        public Application application() {
            return application;
        }

        @Override
        public Gson gson() {
            return gson;
        }

        @Override
        public RxErrorHandler rxErrorHandler() {
            return rxErrorHandler;
        }

        @Override
        public RepositoryManager repositoryManager() {
            return repositoryManager;
        }

        @Override
        public AppManager appManager() {
            return appManager;
        }

        @Override
        public Map<String, Object> extras() {
            return extras;
        }
    }

    /**
     * Tracks activities in the AppManager and registers the modules' fragment callbacks on each
     * FragmentActivity.
     */
    private static final class ActivityLifecycle implements ActivityLifecycleCallbacks {
        private final AppManager appManager;
        private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles;

        ActivityLifecycle(AppManager appManager, List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
            this.appManager = appManager;
            this.fragmentLifecycles = fragmentLifecycles;
        }

        /**
         * Adds every activity to the AppManager. For a FragmentActivity it then attaches each
         * module's fragment callback to the support fragment manager; the true flag extends them
         * to child fragments. A plain Activity is tracked but gets no fragment callbacks.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            appManager.addActivity(activity);
            if (activity instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) {
                    fm.registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        /**
         * Balances addActivity, so the AppManager holds only activities that have not yet been
         * destroyed.
         */
        @Override
        public void onActivityDestroyed(Activity activity) {
            appManager.removeActivity(activity);
        }
    }
}
