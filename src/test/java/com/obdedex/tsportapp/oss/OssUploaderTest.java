/*
 * Checks OssUploader.uploadFile against the test file store. The call blocks until the upload ends
 * and returns the object key, while the callback reports start and then success or failure,
 * possibly on another thread, hence the synchronized lists and waitFor. Keys take the form
 * rest/yyyyMM/<32 hex>_<byte size>_<number>.<ext> with a lowercase extension. For example, a
 * 1234-byte shot.JPG ends in _1234_<one or two digits>.jpg, and a 7-byte .mov becomes
 * _7_<digits>.mp4.
 */
package com.obdedex.tsportapp.oss;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.presenter.helper.OssUploader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OssUploaderTest extends AppTestBase {

    @Before
    public void startAnswerSaved() throws Exception {
        // The launcher is opened before every test, so each upload runs after the app's start-up
        // path has completed.
        openLauncher(null);
    }

    @Test
    public void uploadsToTheStartAnswersBucketAndReturnsTheKey() throws Exception {
        File file = File.createTempFile("shot", ".JPG");
        Files.write(file.toPath(), new byte[1234]);
        // A synchronized list is used because the callbacks may arrive on a thread other than the
        // test's.
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        String key = OssUploader.getInstance().uploadFile(file.getPath(), new OssUploader.UploadCallback() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(String msg) {
                calls.add("failure");
            }

            @Override
            public void onSuccess(String url, String objectKey) {
                calls.add("success " + objectKey);
            }
        });
        // The month part of the key comes from the current date in yyyyMM, so the expected pattern
        // is built the same way.
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        assertTrue(key, key.matches("rest/" + month + "/[0-9a-f]{32}_1234_\\d{1,2}\\.jpg"));
        // the blocking upload has finished when the key comes back
        assertArrayEquals(Files.readAllBytes(file.toPath()), fetch(key));
        // Waiting for exactly two calls makes sure no failure was reported alongside or after the
        // success.
        waitFor(() -> calls.size() == 2);
        assertEquals("start", calls.get(0));
        assertEquals("success " + key, calls.get(1));
    }

    @Test
    public void keyExtensionAndSizeRules() throws Exception {
        File clip = File.createTempFile("clip", ".mov");
        Files.write(clip.toPath(), new byte[7]);
        // A null callback is accepted, and the .mov extension is written as mp4 in the key.
        assertTrue(OssUploader.getInstance().uploadFile(clip.getPath(), null).matches("rest/\\d{6}/[0-9a-f]{32}_7_\\d+\\.mp4"));
        // nanoTime in the name makes sure no such file exists before the call.
        File gone = new File(clip.getParentFile(), "gone" + System.nanoTime() + ".gif");
        List<String> failures = Collections.synchronizedList(new ArrayList<>());
        String key = OssUploader.getInstance().uploadFile(gone.getPath(), new OssUploader.UploadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(String msg) {
                failures.add(msg);
            }

            @Override
            public void onSuccess(String url, String objectKey) {
            }
        });
        // a missing file is created empty; the key still comes back (size 0), the SDK refuses the empty upload
        assertTrue(key, key.matches("rest/\\d{6}/[0-9a-f]{32}_0_\\d+\\.gif"));
        assertTrue(gone.exists());
        // A single failure is expected for the refused empty upload.
        waitFor(() -> failures.size() == 1);
    }
}
