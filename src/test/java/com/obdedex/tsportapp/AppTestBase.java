package com.obdedex.tsportapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obdedex.tsportapp.mvp.presenter.helper.OssUploader;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;

import net.dravator.wpy.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in backend once per class and points the app's base URL at it. */
public abstract class AppTestBase {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(new File("stubs/backend/seed.json"));
        System.setProperty("app.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The uploader is a process-wide singleton bound to the first start answer's server. */
    @Before
    public void forgetUploader() throws Exception {
        for (String name : new String[] {"instance", "startAppBean"}) {
            Field f = OssUploader.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        Field f = OssUploader.class.getDeclaredField("initialized");
        f.setAccessible(true);
        f.set(null, false);
    }

    /** ButterKnife's click debounce is released by a main-looper task; a test ending on a click must not keep it. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen; returns the screen it opens next. */
    protected static Intent loginAs(String name, String password) throws Exception {
        return loginAs(null, name, password);
    }

    /** Logs in on the login screen opened by the given intent. */
    protected static Intent loginAs(Intent intent, String name, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.btn_login_submit).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (network answers arrive on io threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }
}
