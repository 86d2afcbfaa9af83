/*
 * Shared base for Robolectric tests that run the app against a local backend server. The server
 * starts once per test class, and its URL is published as the app.baseUrl system property. Before
 * each test, reflection resets the uploader singleton's static fields; after each test, the main
 * looper is drained. The helpers build real activities, log in through the actual login form, and
 * poll with waitFor. waitFor alternates idling the main looper with short sleeps, because server
 * answers are produced off the main thread. find walks a view tree depth first to locate widgets
 * by type and text.
 */
package com.obdedex.tsportapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obdedex.tsportapp.mvp.presenter.helper.OssUploader;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.StartAppActivity;

import net.dravator.wpy.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in backend once per class and points the app's base URL at it. */
public abstract class AppTestBase {
    /**
     * Static, so one server is shared by every test in the class. StartAppTest stops it and calls
     * startServer again, which replaces this reference and rewrites the property.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The seed path is relative, so it is resolved against the process working directory.
        server = BackendServer.start(new File("stubs/backend/seed.json"));
        // Set once per class before any test method runs, so every screen built in the class talks
        // to this server.
        System.setProperty("app.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The uploader is a process-wide singleton bound to the first start answer's server. */
    @Before
    public void forgetUploader() throws Exception {
        // Clearing instance and startAppBean and setting initialized to false makes the next
        // upload build a fresh uploader against this class's server. The names must match the
        // uploader's private static fields, or getDeclaredField throws NoSuchFieldException.
        for (String name : new String[] {"instance", "startAppBean"}) {
            Field f = OssUploader.class.getDeclaredField(name);
            f.setAccessible(true);
            // The receiver is null because these fields are static.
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
        // A null intent opens the login screen with no extras. setup runs create through resume,
        // so the form is ready to fill.
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        submitLogin(login, name, password);
        // The next screen starts only after the server answers. peek leaves the intent queued, so
        // the next line can still take it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Fills in the login screen's name and password and taps its submit button. */
    protected static void submitLogin(Activity login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.btn_login_submit).performClick();
    }

    /** Opens the launcher (with the given intent, or none) and waits until it moves on, the start answer saved. */
    protected static Activity openLauncher(Intent start) throws Exception {
        // Same wait as in loginAs. The intent is left queued, so launch or the caller can read it.
        Activity a = Robolectric.buildActivity(StartAppActivity.class, start).setup().get();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return a;
    }

    /** Opens the launcher as openLauncher does and returns the screen it moves on to. */
    protected static Intent launch(Intent start) throws Exception {
        return shadowOf(openLauncher(start)).getNextStartedActivity();
    }

    /** The bytes the stand-in server stores under a file key. */
    protected static byte[] fetch(String key) throws Exception {
        // The file path is appended directly to the base URL. try-with-resources closes the stream
        // even when reading fails.
        try (InputStream in = new URL(server.baseUrl() + "files/" + key).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The first view of the type under root (depth first) showing exactly the text; text null = any text. */
    protected static <T extends View> T find(View root, Class<T> type, String text) {
        return find(root, type, text, false);
    }

    /** As find, passing over views that are not VISIBLE themselves (their children are still searched). */
    protected static <T extends View> T findVisible(View root, Class<T> type, String text) {
        return find(root, type, text, true);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type, String text, boolean visibleOnly) {
        // A view matches when it has the right type, its text equals the given text exactly
        // (unless text is null), and it is VISIBLE (only when visibleOnly is set). A non-TextView
        // of the right type matches only when text is null.
        if (type.isInstance(v) && (text == null || v instanceof TextView && text.equals(((TextView) v).getText().toString()))
                && (!visibleOnly || v.getVisibility() == View.VISIBLE)) {
            return (T) v;
        }
        // Children are searched in index order, and the first hit returns at once. A match deep
        // inside an earlier child therefore wins over a later sibling.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type, text, visibleOnly);
                if (t != null) {
                    return t;
                }
            }
        }
        // No match anywhere under this view.
        return null;
    }

    /** Clicks the visible view showing the given text inside the dialog. */
    protected static void clickText(Dialog dialog, String text) {
        View v = findVisible(dialog.getWindow().getDecorView(), TextView.class, text);
        // The text doubles as the assertion message, so a failure names the label that was
        // missing.
        assertNotNull(text, v);
        v.performClick();
    }

    /** Runs the main looper until the condition holds (network answers arrive on io threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 25 ms sleep give about five seconds before failing, plus the time spent
        // idling.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after idling, so results posted to the main thread by
            // background work are seen in the same round.
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }
}
