/*
 * Points the app at a local server that answers every request with HTTP 500, then checks that a
 * login attempt shows the server-error toast. The server is started before any test in the class
 * and stopped after all of them.
 */
package com.obdedex.tsportapp.infra;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class HttpErrorToastTest extends AppTestBase {
    static HttpServer failing;

    /** The app talks to a server answering every request with HTTP 500. */
    @BeforeClass
    public static void pointAtFailingServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            // A length of -1 sends the 500 with no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        // Set before any activity is built, so the app's requests go to this server.
        System.setProperty("app.baseUrl", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopFailingServer() {
        // Stops at once, without waiting for open exchanges.
        failing.stop(0);
    }

    @Test
    public void serverErrorIsToasted() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, "user1", "user123");
        waitFor(() -> "服务器发生错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
