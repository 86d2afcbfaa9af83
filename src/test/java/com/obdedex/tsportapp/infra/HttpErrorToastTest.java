package com.obdedex.tsportapp.infra;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import net.dravator.wpy.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.EditText;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class HttpErrorToastTest extends AppTestBase {
    static HttpServer failing;

    /** The app talks to a server answering every request with HTTP 500. */
    @BeforeClass
    public static void pointAtFailingServer() throws Exception {
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        System.setProperty("app.baseUrl", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopFailingServer() {
        failing.stop(0);
    }

    @Test
    public void serverErrorIsToasted() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText("user1");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("user123");
        login.findViewById(R.id.btn_login_submit).performClick();
        waitFor(() -> "服务器发生错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
