/*
 * Exercises the screen where an executor sends screenshot feedback. Images are fed to the picker
 * through PictureSelector.setPickedFiles and shown in a list with one link field per image plus an
 * add tile; the title bar's right button sends. After a send, tests read the user's missions from
 * the server and check link order, the uploaded key's pattern and its bytes. Other tests cover an
 * empty send, the ten-image cap, deletion keeping links paired with images, and a server refusal.
 * The list is measured and laid out by hand, since RecyclerView creates child rows only during
 * layout and the tests read rows by index.
 */
package com.obdedex.tsportapp.task;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.obdedex.tsportapp.mvp.ui.task.activity.CommonTaskFeedBackActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonTaskFeedBackTest extends TaskTestBase {

    private static CommonTaskFeedBackActivity openAsUser1(long taskId) throws Exception {
        // the start answer carries the OSS endpoint and bucket the uploader reads
        openLauncher(null);
        loginAs("user1", "user123");
        // The task id travels as a long under "taskId".
        return Robolectric.buildActivity(CommonTaskFeedBackActivity.class, new Intent().putExtra("taskId", taskId)).setup().get();
    }

    private static File image(String name, int size) throws Exception {
        // Each call makes a new temp file, so equal names in one run never collide.
        File f = File.createTempFile("img" + name, ".png");
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            // Bytes follow the index and the name length, so files of different names or sizes
            // differ in content and an upload can be compared byte for byte; for "one" (length 3),
            // indexes 0 to 3 give 3, 10, 17, 24, and the cast keeps the low eight bits.
            b[i] = (byte) (i * 7 + name.length());
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b);
        }
        return f;
    }

    /** A finger's tap on the middle of the view as laid out in its window. */
    private static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Centre of the view in window coordinates; a 100×40 view at (20, 10) gives (70, 30).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sent through the root view, so the touch reaches whatever view lies at that point, as a
        // finger's would, and fails if the button is covered; down and up share one time, so it
        // counts as a tap.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Running the main looper lets the click posted by the up event be handled before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * expectedRows counts the picked images plus the add tile, as long as the cap has not been
     * reached.
     */
    private static RecyclerView pick(CommonTaskFeedBackActivity a, int expectedRows, String... paths) throws Exception {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        PictureSelector.setPickedFiles(paths);
        list.measure(0, 0);
        // A tall 1000×3000 layout gives every row a child view; the last child is the add tile,
        // whose picture opens the picker.
        list.layout(0, 0, 1000, 3000);
        click(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ivPic));
        waitFor(() -> list.getAdapter().getItemCount() == expectedRows);
        // Laid out again, so the rows added by the pick have child views before callers read them
        // by index.
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void submitsScreenshotsWithLinks() throws Exception {
        long id = ServerTasks.taskId(server.baseUrl(), "user1", "user123", "全市网络文明宣传周专题报道");
        File one = image("one", 300);
        File two = image("two", 500);
        CommonTaskFeedBackActivity a = openAsUser1(id);
        RecyclerView list = pick(a, 3, one.getPath(), two.getPath()); // two images + the add tile
        ((EditText) list.getChildAt(0).findViewById(R.id.etLink)).setText("https://weibo.example/p/2001");
        ((EditText) list.getChildAt(1).findViewById(R.id.etLink)).setText("https://weibo.example/p/2002");

        TextView send = a.findViewById(R.id.tv_right);
        assertEquals("发送", send.getText().toString());
        // isShown is true only if the button and all its parents are visible, so a hidden title
        // bar fails here rather than at the tap.
        assertTrue(send.isShown());
        tap(send);
        waitFor(a::isFinishing);

        JsonArray mine = ServerTasks.post(server.baseUrl(), "user1", "user123", "rest/task/getMyTaskMissions",
                "task_id", String.valueOf(id)).getAsJsonArray("data");
        // Three missions: the one seeded earlier plus the two just sent.
        assertEquals(3, mine.size());
        // newest first: the second picked image came last
        JsonObject first = mine.get(1).getAsJsonObject();
        JsonObject second = mine.get(0).getAsJsonObject();
        assertEquals("https://weibo.example/p/2001", first.get("url").getAsString());
        assertEquals("https://weibo.example/p/2002", second.get("url").getAsString());
        String key = first.get("image_path").getAsString();
        // The key must be "rest/", six digits, 32 lower-case hex characters, the file's size 300,
        // a number and ".png".
        assertTrue(key.matches("rest/\\d{6}/[0-9a-f]{32}_300_\\d+\\.png"));
        // The object stored under that key must hold exactly the bytes of the first picked file.
        assertArrayEquals(Files.readAllBytes(one.toPath()), fetch(key));
    }

    @Test
    public void deletedImageTakesItsLinkAlong() throws Exception {
        long id = ServerTasks.taskId(server.baseUrl(), "user1", "user123", "全市网络文明宣传周专题报道");
        CommonTaskFeedBackActivity a = openAsUser1(id);
        // Four rows: three images and the add tile.
        RecyclerView list = pick(a, 4, image("gone", 30).getPath(), image("kept", 60).getPath(), image("last", 90).getPath());
        for (int i = 0; i < 3; i++) {
            ((EditText) list.getChildAt(i).findViewById(R.id.etLink)).setText("https://weibo.example/p/300" + i);
        }
        // Deleting row 0 removes "gone", so after re-layout "kept" sits at row 0 and "last" at row
        // 1; the second delete removes "last", leaving only "kept" with the link ending 3001.
        click(list.getChildAt(0).findViewById(R.id.ivDelete));
        list.layout(0, 0, 1000, 3000);
        click(list.getChildAt(1).findViewById(R.id.ivDelete));
        list.layout(0, 0, 1000, 3000);
        tap(a.findViewById(R.id.tv_right));
        waitFor(a::isFinishing);

        JsonObject sent = ServerTasks.post(server.baseUrl(), "user1", "user123", "rest/task/getMyTaskMissions",
                "task_id", String.valueOf(id)).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("https://weibo.example/p/3001", sent.get("url").getAsString());
        // The "_60_" part of the key matches only the kept 60-byte image.
        assertTrue(sent.get("image_path").getAsString().contains("_60_"));
    }

    @Test
    public void nothingPickedIsRefused() throws Exception {
        long id = ServerTasks.taskId(server.baseUrl(), "user1", "user123", "全市网络文明宣传周专题报道");
        CommonTaskFeedBackActivity a = openAsUser1(id);
        // With nothing picked, the send is refused with a toast before anything is uploaded, and
        // the screen stays.
        click(a.findViewById(R.id.iv_right));
        assertEquals("附件不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void atMostTenImagesAndDeleteBringsBackTheAddTile() throws Exception {
        long id = ServerTasks.taskId(server.baseUrl(), "user1", "user123", "全市网络文明宣传周专题报道");
        String[] paths = new String[11];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = image("p" + i, 10 + i).getPath();
        }
        CommonTaskFeedBackActivity a = openAsUser1(id);
        // Eleven files are offered, but the list holds ten rows, all images, because the add tile
        // is dropped once the list is full.
        RecyclerView list = pick(a, 10, paths);
        // Row 9 is still an image, so its delete icon is shown.
        assertEquals(View.VISIBLE, list.getChildAt(9).findViewById(R.id.ivDelete).getVisibility());
        click(list.getChildAt(0).findViewById(R.id.ivDelete));
        // Deleting one image keeps the count at ten: nine images plus the add tile, which returns,
        // and whose delete icon is hidden.
        assertEquals(10, list.getAdapter().getItemCount());
        list.layout(0, 0, 1000, 3000);
        assertEquals(View.GONE, list.getChildAt(9).findViewById(R.id.ivDelete).getVisibility());
    }

    @Test
    public void serverRefusalIsShownAndScreenStays() throws Exception {
        // user1 is not among this task's executors
        long id = ServerTasks.taskId(server.baseUrl(), "admin", "admin123", "城市交通新规解读评论");
        CommonTaskFeedBackActivity a = openAsUser1(id);
        // Two rows: one image and the add tile.
        pick(a, 2, image("x", 40).getPath());
        click(a.findViewById(R.id.iv_right));
        // The refusal text comes from the server's answer, and the screen must stay open.
        waitFor(() -> "您不是该任务的执行人".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
