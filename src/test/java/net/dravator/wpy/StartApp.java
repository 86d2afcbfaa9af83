/*
 * Runs the app's StartAppActivity under Robolectric with native graphics, against a backend server
 * loaded from a seed file, and saves a PNG of the screen. startBackend runs once before the test;
 * it starts the server and puts its URL in the app.baseUrl system property before any activity is
 * built. run then idles the main looper for about two seconds, draws the decor view into a bitmap,
 * writes the bitmap under target and stops the server.
 */
package net.dravator.wpy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obdedex.tsportapp.mvp.ui.account.activity.StartAppActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts the stand-in backend, points the app at it, runs the manifest's
 * Application and launcher activity under Robolectric and saves a PNG of the screen.
 * Run with: mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(new File("stubs/backend/seed.json"));
        // This must be set before run() builds the activity, so that the value is present at
        // start-up.
        System.setProperty("app.baseUrl", server.baseUrl());
        System.out.println("Backend stand-in at " + server.baseUrl());
    }

    @Test
    public void run() throws Exception {
        StartAppActivity activity = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        // Forty rounds of idling, each followed by a 50 ms sleep, give background work about two
        // seconds to post its results back to the main looper.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException for a width or height of 0, so each side is
        // made at least 1 px for a view that was never sized.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen saved to " + png);
        server.stop();
    }
}
