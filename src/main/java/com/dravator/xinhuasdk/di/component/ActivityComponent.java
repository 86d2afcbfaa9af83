/*
 * Accessors for the objects HBaseApplication's Component builds once; each returns the same
 * instance on every call.
 */
package com.dravator.xinhuasdk.di.component;

import android.app.Application;

import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.manager.AppManager;
import com.google.gson.Gson;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Shared objects the screens' components draw from.
 */
public interface ActivityComponent {
    Application application();

    /**
     * This Gson also backs the Retrofit converter.
     */
    Gson gson();

    RxErrorHandler rxErrorHandler();

    /**
     * Wraps the shared Retrofit and RxCache.
     */
    RepositoryManager repositoryManager();

    AppManager appManager();

    /**
     * Free-form store shared across the app.
     */
    Map<String, Object> extras();
}
