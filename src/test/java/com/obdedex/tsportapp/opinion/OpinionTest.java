/*
 * Drives the opinion-report screens end to end under Robolectric. A user fills in the send form,
 * attaches picked files through PictureSelector and confirms a dialog. The result is then checked
 * in the report list of the sender, in the list of a higher account, and on the detail screen a
 * row opens. Each test logs in through the inherited loginAs, builds activities with Robolectric
 * and finds fragments by their class name used as tag, so each activity has to register its
 * fragment under that tag. RecyclerViews are measured and laid out by hand before
 * findViewHolderForAdapterPosition is used, since without laid-out children that call returns
 * null. The main looper is idled after each picker click so that posted adapter updates land
 * before counts are asserted.
 */
package com.obdedex.tsportapp.opinion;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.ui.account.activity.OpinionDetailActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.OpinionReportActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.OpinionSendActivity;
import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionDetailFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionReportFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionSendFragment;
import com.obdedex.tsportapp.mvp.ui.task.activity.AttachmentLookActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpinionTest extends AppTestBase {

    /**
     * Builds a fresh report activity through its full lifecycle with setup() and returns its
     * fragment. The test fails at once if no fragment is registered under the class-name tag. A
     * new activity is built on every call, so the list reflects whichever account is logged in at
     * that moment.
     */
    static OpinionReportFragment openReports() throws Exception {
        OpinionReportActivity a = Robolectric.buildActivity(OpinionReportActivity.class).setup().get();
        OpinionReportFragment f = (OpinionReportFragment) a.getSupportFragmentManager()
                .findFragmentByTag(OpinionReportFragment.class.getName());
        assertNotNull(f);
        return f;
    }

    /**
     * getView() is only non-null after the fragment's view is created, which setup() on the
     * hosting activity has already done for every caller here.
     */
    static RecyclerView list(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void sentOpinionIsListedForSenderAndSuperiorAndOpensDetail() throws Exception {
        // user1 sends the report; later in the test the same report is looked up again as admin,
        // the account above him.
        loginAs("user1", "user123");
        OpinionSendActivity send = Robolectric.buildActivity(OpinionSendActivity.class).setup().get();
        OpinionSendFragment f = (OpinionSendFragment) send.getSupportFragmentManager()
                .findFragmentByTag(OpinionSendFragment.class.getName());
        View v = f.getView();
        ((EditText) v.findViewById(R.id.etOpinionTitle)).setText("谣言线索");
        ((EditText) v.findViewById(R.id.etOpinionDes)).setText("某帖传播不实信息");
        ((EditText) v.findViewById(R.id.etOpinionLink)).setText("https://bbs.example/t/1");
        // a second link in an added row
        v.findViewById(R.id.ivAddOpinionLink).performClick();
        // Clicking the add icon puts a second link editor into linkRecyclerView. Its position 0 is
        // that added row, while the first link sits in the fixed etOpinionLink field of the form.
        RecyclerView links = (RecyclerView) v.findViewById(R.id.linkRecyclerView);
        // Measuring and laying out at 800x400 creates the row views, so
        // findViewHolderForAdapterPosition(0) returns a holder instead of null.
        links.measure(0, 0);
        links.layout(0, 0, 800, 400);
        ((EditText) links.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etOpinionLink))
                .setText("https://bbs.example/t/2");
        // The file gets three bytes because the failing-upload test shows that an empty file is
        // refused. The same bytes are compared later with what the file store returns for the sent
        // key.
        File pic = File.createTempFile("shot", ".png");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        // The queued path is what the next picker launch hands back, so it must be set before the
        // add tile is clicked.
        PictureSelector.setPickedFiles(pic.getPath());
        // the "add" tile opens the picker
        RecyclerView grid = list(f);
        grid.measure(0, 0);
        grid.layout(0, 0, 800, 800);
        // While nothing is picked, position 0 is the add tile. After the pick the grid holds the
        // picture plus the add tile again, which gives the count of 2.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getItemCount());

        // The toolbar action only opens a confirmation dialog; upload and send start after its
        // confirm button is clicked.
        send.findViewById(R.id.tv_right).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确认");
        // The activity finishes once the report is accepted, so waiting for isFinishing makes sure
        // the asynchronous send is done before the toast is read.
        waitFor(send::isFinishing);
        assertEquals("舆情上报成功", ShadowToast.getTextOfLatestToast());

        // the sender sees it among his sent reports
        OpinionReportFragment mine = openReports();
        // One row is expected, the report just sent; a second submission of the same form would
        // show up as a count of 2.
        waitFor(() -> list(mine).getAdapter().getItemCount() == 1);

        // the city manager above him gets it among the received ones; a row opens its detail
        loginAs("admin", "admin123");
        // After switching accounts a new activity is needed, because the earlier one still holds
        // the sender's list.
        OpinionReportFragment in = openReports();
        RecyclerView rows = list(in);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 800, 1600);
        // The row click is captured by the activity shadow instead of opening a screen, so the
        // started intent is read back and replayed below.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(in.getActivity()).getNextStartedActivity();
        assertEquals(OpinionDetailActivity.class.getName(), next.getComponent().getClassName());

        // Building the detail activity from the captured intent passes on the extras the list put
        // in, which tell the detail screen which report to load.
        OpinionDetailActivity detail = Robolectric.buildActivity(OpinionDetailActivity.class, next).setup().get();
        View d = detail.getSupportFragmentManager().findFragmentByTag(OpinionDetailFragment.class.getName()).getView();
        RecyclerView dl = (RecyclerView) d.findViewById(R.id.recyclerView);
        // The file list is laid out so its adapter has bound the header and the file row before
        // the counts are read.
        dl.measure(0, 0);
        dl.layout(0, 0, 800, 1600);
        assertEquals("谣言线索", ((TextView) detail.findViewById(R.id.tvOpinionTitle)).getText().toString());
        assertEquals("上报人:张伟", ((TextView) detail.findViewById(R.id.tvOpinionName)).getText().toString());
        assertEquals("某帖传播不实信息", ((TextView) detail.findViewById(R.id.tvOpinionContent)).getText().toString());
        // Two links are expected: the one typed into the fixed field and the one from the added
        // row.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerViewLink)).getAdapter().getItemCount());
        assertEquals(2, dl.getAdapter().getItemCount()); // header + one file
        // the picked file reached the file store under the sent key
        String key = (String) ((BaseQuickAdapter) dl.getAdapter()).getData().get(0);
        assertTrue(Arrays.equals(new byte[]{1, 2, 3}, fetch(key)));
        assertEquals("上报详情", ((TextView) detail.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }

    @Test
    public void onlyNonTopManagersGetTheReportAction() throws Exception {
        // county1 is a middle-level account and gets the report action; admin, at the top, does
        // not.
        loginAs("county1", "county123");
        OpinionReportActivity county = Robolectric.buildActivity(OpinionReportActivity.class).setup().get();
        TextView right = (TextView) county.findViewById(R.id.tv_right);
        assertEquals("立即上报", right.getText().toString());
        right.performClick();
        assertEquals(OpinionSendActivity.class.getName(),
                shadowOf(county).getNextStartedActivity().getComponent().getClassName());

        loginAs("admin", "admin123");
        OpinionReportActivity top = Robolectric.buildActivity(OpinionReportActivity.class).setup().get();
        // contentEquals compares the characters of whatever CharSequence getText returns. The
        // assertion only rules out the report label, not a different label or an empty one.
        assertFalse("立即上报".contentEquals(((TextView) top.findViewById(R.id.tv_right)).getText()));
    }

    @Test
    public void titleAndContentAreRequiredBeforeConfirming() throws Exception {
        // The title below is only spaces, so the check has to trim before testing for emptiness.
        // Otherwise this click would go past validation.
        loginAs("user1", "user123");
        OpinionSendActivity send = Robolectric.buildActivity(OpinionSendActivity.class).setup().get();
        View v = send.getSupportFragmentManager().findFragmentByTag(OpinionSendFragment.class.getName()).getView();
        ((EditText) v.findViewById(R.id.etOpinionDes)).setText("内容");
        ((EditText) v.findViewById(R.id.etOpinionTitle)).setText("  ");
        send.findViewById(R.id.tv_right).performClick();
        assertEquals("上报标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.etOpinionTitle)).setText("标题");
        ((EditText) v.findViewById(R.id.etOpinionDes)).setText("");
        send.findViewById(R.id.tv_right).performClick();
        assertEquals("上报内容不能为空", ShadowToast.getTextOfLatestToast());
        // No confirmation dialog was ever created, so validation stops both submissions before the
        // confirm step.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedUploadSendsNothingAndSaysSo() throws Exception {
        // user2 is used here, so this failed send leaves user1's reports untouched for the other
        // tests.
        loginAs("user2", "user123");
        OpinionSendActivity send = Robolectric.buildActivity(OpinionSendActivity.class).setup().get();
        OpinionSendFragment f = (OpinionSendFragment) send.getSupportFragmentManager()
                .findFragmentByTag(OpinionSendFragment.class.getName());
        ((EditText) f.getView().findViewById(R.id.etOpinionTitle)).setText("谣言线索");
        ((EditText) f.getView().findViewById(R.id.etOpinionDes)).setText("某帖传播不实信息");
        // the file store refuses an empty file
        PictureSelector.setPickedFiles(File.createTempFile("empty", ".png").getPath());
        // The add tile at position 0 opens the picker, which returns the empty file queued above.
        RecyclerView grid = list(f);
        grid.measure(0, 0);
        grid.layout(0, 0, 800, 800);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The form passes validation, so the confirm dialog appears and the upload of the empty
        // file is attempted after confirming.
        send.findViewById(R.id.tv_right).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确认");
        waitFor(() -> "舆情上报失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused upload the dialog is dismissed and the activity stays open, so nothing
        // was sent and the form keeps its input.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(send.isFinishing());
    }

    @Test
    public void addTileShowsOnlyBelowNineMedia() throws Exception {
        loginAs("user1", "user123");
        OpinionSendActivity send = Robolectric.buildActivity(OpinionSendActivity.class).setup().get();
        RecyclerView grid = list(send.getSupportFragmentManager().findFragmentByTag(OpinionSendFragment.class.getName()));
        // Ten files are offered so the test can show that the grid never keeps more than nine.
        String[] files = new String[10];
        for (int i = 0; i < files.length; i++) {
            files[i] = File.createTempFile("pic" + i, ".jpg").getPath();
        }
        PictureSelector.setPickedFiles(files);
        grid.measure(0, 0);
        grid.layout(0, 0, 800, 1600);
        // With an empty grid, position 0 is the add tile; the picker returns all ten queued paths.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(9, grid.getAdapter().getItemCount()); // nine picks, no "add" tile
        grid.measure(0, 0);
        grid.layout(0, 0, 800, 1600);
        // Clearing the first picture leaves eight picks, and the add tile comes back as the ninth
        // item.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivClearPic).performClick();
        assertEquals(9, grid.getAdapter().getItemCount()); // eight picks and the tile again
        // The add tile is the LocalMedia whose mime type is -1, and it sits last, at index 8.
        assertEquals(-1, ((LocalMedia) ((BaseQuickAdapter) grid.getAdapter()).getData().get(8)).getMimeType());
        // the tile opens the picker, which is left without a pick: the tile stays
        PictureSelector.setPickedFiles();
        grid.measure(0, 0);
        grid.layout(0, 0, 800, 1600);
        // Position 8 is now the add tile; the picker returns nothing this time.
        grid.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.imageView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // An empty pick leaves both the count and the trailing add tile as they were.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(-1, ((LocalMedia) ((BaseQuickAdapter) grid.getAdapter()).getData().get(8)).getMimeType());
    }

    @Test
    public void tappedPictureOpensThePreview() throws Exception {
        loginAs("user1", "user123");
        OpinionSendActivity send = Robolectric.buildActivity(OpinionSendActivity.class).setup().get();
        RecyclerView grid = list(send.getSupportFragmentManager().findFragmentByTag(OpinionSendFragment.class.getName()));
        // One picture is queued: the first pass of the loop adds it at position 0, and the second
        // pass taps that same position, now holding the picture.
        String pic = File.createTempFile("pic", ".jpg").getPath();
        PictureSelector.setPickedFiles(pic);
        for (int i = 0; i < 2; i++) { // the "add" tile, then the picked picture
            grid.measure(0, 0);
            grid.layout(0, 0, 800, 1600);
            grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        Intent look = shadowOf(send).getNextStartedActivity();
        assertEquals(AttachmentLookActivity.class.getName(), look.getComponent().getClassName());
        // The preview receives the local file paths as the urls string-list extra, one entry for
        // the single picture.
        assertEquals(Arrays.asList(pic), look.getStringArrayListExtra("urls"));
    }

    @Test
    public void emptyListSaysNoReports() throws Exception {
        // county2's list comes back empty. The empty view and its text are checked, not just the
        // count, because a count of zero also holds before loading finishes.
        loginAs("county2", "county123");
        OpinionReportFragment f = openReports();
        View empty = f.getView().findViewById(R.id.error_empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE && findVisible(empty, TextView.class, "暂无上报") != null);
        assertEquals(0, list(f).getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pullDownAfterAServerErrorReloadsTheList() throws Exception {
        loginAs("user2", "user123");
        // The server's opinions list is reached through reflection. If the field names store or
        // opinions do not match the server class, getDeclaredField throws NoSuchFieldException and
        // the test fails before any screen opens.
        Field store = server.getClass().getDeclaredField("store");
        store.setAccessible(true);
        Field field = store.get(server).getClass().getDeclaredField("opinions");
        field.setAccessible(true);
        List<Object> opinions = (List<Object>) field.get(store.get(server));
        opinions.add(null); // the stand-in now answers the list with HTTP 500
        OpinionReportFragment f = openReports();
        waitFor(() -> "服务器发生错误".equals(ShadowToast.getTextOfLatestToast()));
        // remove(null) drops the single null added above, so later list requests are answered
        // normally again.
        opinions.remove(null);
        SmartRefreshLayout refresh = (SmartRefreshLayout) f.getView().findViewById(R.id.refreshLayout);
        // A touch down at (100, 0) followed ten milliseconds later by a touch up at (100, 1000) is
        // fed straight to the refresh layout as the pull-down gesture, with no move events in
        // between.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 0, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 1000, 0));
        View empty = f.getView().findViewById(R.id.error_empty_layout);
        // The list only reaches this state through a successful reload after the pull. user2 has
        // no reports, so success shows the empty view with its text.
        waitFor(() -> empty.getVisibility() == View.VISIBLE && findVisible(empty, TextView.class, "暂无上报") != null);
    }
}
