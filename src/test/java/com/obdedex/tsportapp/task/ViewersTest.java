/*
 * Tests for the task detail's attachment rows and the image, video and web viewers they open.
 * detailRows opens the launcher (whose start answer gives the file URL prefix) and logs in as
 * user1. It opens the task detail and lays out its list so rows can be clicked. Row URLs are the
 * server base URL plus files/ plus the stored path. Size and name are taken from the stored file
 * name. A row's file type chooses the image viewer, the video player or an unsupported-format
 * toast. The image and web viewers are also started directly from hand-built intents.
 */
package com.obdedex.tsportapp.task;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdedex.tsportapp.mvp.ui.task.activity.AttachmentLookActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CommonTaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.VideoPlayActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.WebActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest extends TaskTestBase {

    /** The task detail of user1 after the start answer (file URL prefix) and login; rows laid out. */
    private static RecyclerView detailRows(long taskId, int rows) throws Exception {
        openLauncher(null);
        loginAs("user1", "user123");
        CommonTaskDetailActivity a = Robolectric.buildActivity(CommonTaskDetailActivity.class,
                new Intent().putExtra("taskId", taskId)).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The list has one more item than there are attachments. The attachment rows start at
        // child 1.
        waitFor(() -> list.getAdapter().getItemCount() == rows + 1);
        list.measure(0, 0);
        // The tall layout makes every row a bound child view, so getChildAt can reach each of
        // them.
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    @Test
    public void screenshotRowOpensTheImageViewer() throws Exception {
        long id = ServerTasks.taskId(server.baseUrl(), "user1", "user123", "全市网络文明宣传周专题报道");
        RecyclerView list = detailRows(id, 1);
        View row = list.getChildAt(1);
        // prefix_size_name: 69 bytes, name "1.png"
        assertEquals("1.png", ((TextView) row.findViewById(R.id.tvAttachName)).getText().toString());
        assertEquals("0.07KB", ((TextView) row.findViewById(R.id.tvAttachSize)).getText().toString());
        click(row.findViewById(R.id.rl_root));
        // The row starts the viewer through the application, so the started intent is read from
        // the application's shadow.
        Intent look = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AttachmentLookActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/rest/seed/0c1f6b2a9e8d4c7b8a6f5e4d3c2b1a01_69_1.png", look.getStringExtra("url"));

        AttachmentLookActivity viewer = Robolectric.buildActivity(AttachmentLookActivity.class, look).setup().get();
        // Opened from a screenshot row, the viewer has a single page, uses the screenshot title
        // and hides the unusable flag.
        assertEquals("查看截图", viewer.getTitle().toString());
        ViewPager pager = viewer.findViewById(R.id.viewPage);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.iv_useless_flag).getVisibility());
    }

    @Test
    public void imageViewerPagesFromPositionAndFlagsUnusable() throws Exception {
        // Three URLs, start position 2 and enabled 0 are passed directly, with no task behind
        // them.
        Intent intent = new Intent().putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList(
                server.baseUrl() + "files/a.png", server.baseUrl() + "files/b.png", server.baseUrl() + "files/c.png")))
                .putExtra("position", 2).putExtra("enabled", 0);
        AttachmentLookActivity viewer = Robolectric.buildActivity(AttachmentLookActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPage);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("查看附件", viewer.getTitle().toString());
        // Because enabled is 0, the unusable flag is shown on the first page.
        assertEquals(View.VISIBLE, pager.getChildAt(0).findViewById(R.id.iv_useless_flag).getVisibility());
    }

    @Test
    public void videoAndUnsupportedRowsByFileType() throws Exception {
        long id = ServerTasks.taskId(server.baseUrl(), "user1", "user123", "全市网络文明宣传周专题报道");
        // Two extra attachments are submitted, with empty strings as their urls. Their names give
        // sizes of 2048 and 4096 bytes.
        ServerTasks.post(server.baseUrl(), "user1", "user123", "rest/task/submitManualMission", "task_id", String.valueOf(id),
                "image_paths", "[\"rest/201801/ab_2048_clip.mp4\",\"rest/201801/cd_4096_plan.pdf\"]", "urls", "[\"\",\"\"]");
        RecyclerView list = detailRows(id, 3);
        // newest first: the pdf, the video, then the seed image
        View pdf = list.getChildAt(1);
        View video = list.getChildAt(2);
        // 4096 / 1024 shows as 4.00KB.
        assertEquals("4.00KB", ((TextView) pdf.findViewById(R.id.tvAttachSize)).getText().toString());
        // A pdf has no viewer in the app, so clicking it only shows a toast and starts nothing.
        click(pdf.findViewById(R.id.rl_root));
        // a late answer from an earlier screen may toast after this one
        assertTrue(ShadowToast.showedToast("手机不支持本格式文件的预览"));

        // The mp4 row shows the video tag. The pdf row above does not open a viewer.
        assertEquals(View.VISIBLE, video.findViewById(R.id.ivVideoTag).getVisibility());
        click(video.findViewById(R.id.rl_root));
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/rest/201801/ab_2048_clip.mp4", play.getStringExtra("videoUrl"));

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        JCVideoPlayerStandard view = player.findViewById(R.id.jcVideoPlayerStandard);
        // The player view receives exactly the URL passed in the intent.
        assertEquals(play.getStringExtra("videoUrl"), view.url);
        click(player.findViewById(R.id.ivLeft));
        assertTrue(player.isFinishing());
    }

    @Test
    public void webViewerLoadsTheLinkAndCopiesIt() throws Exception {
        String link = server.baseUrl() + "media/";
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("link", link)).setup().get();
        // Running the main looper's pending work lets the page load happen before the URL is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = find(web.getWindow().getDecorView(), WebView.class, null);
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        TextView copy = web.findViewById(R.id.tv_right);
        assertEquals("复制链接", copy.getText().toString());
        click(copy);
        ClipboardManager cm = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the loaded link on the clipboard and confirms it with a toast.
        assertEquals(link, cm.getText().toString());
        assertEquals("链接已复制到粘贴板", ShadowToast.getTextOfLatestToast());

        // When opened with from set to media, the copy button is hidden.
        WebActivity media = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("link", link).putExtra("from", "media"))
                .setup().get();
        assertEquals(View.GONE, media.findViewById(R.id.tv_right).getVisibility());
        assertFalse(media.isFinishing());
    }
}
