/*
 * Opens message details of several types and checks which panel each shows and where its links
 * lead. openDetail picks the newest message of a type from an open message centre and builds the
 * detail screen for it. It returns the matching entity through a one-element array, because the
 * method's return value is the activity. started reads the class of the next activity the detail
 * screen launched.
 */
package com.obdedex.tsportapp.message;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.task.ServerTasks;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MessageEntity;
import com.obdedex.tsportapp.mvp.ui.account.activity.ScoreRecordListActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.message.MessageDetailActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.message.MessageListActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CommonTaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.WebActivity;

import net.dravator.wpy.R;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailTest extends AppTestBase {

    /** The newest message of the type in the user's message centre, opened as its detail screen. */
    static MessageDetailActivity openDetail(MessageListActivity list, int type, MessageEntity[] found) throws Exception {
        // Scans in list order, newest first, and stops at the first match; if none matches,
        // found[0] keeps whatever it held before.
        for (Object o : MessageCentreTest.adapter(list).getData()) {
            if (((MessageEntity) o).getType() == type) {
                found[0] = (MessageEntity) o;
                break;
            }
        }
        // The detail screen is given only the message id, so it loads everything else itself.
        Intent i = new Intent(list, MessageDetailActivity.class).putExtra("message_id", found[0].getId());
        MessageDetailActivity d = Robolectric.buildActivity(MessageDetailActivity.class, i).setup().get();
        // A non-empty time text signals that the detail request has finished.
        waitFor(() -> ((TextView) d.findViewById(R.id.tvMessageTime)).getText().length() > 0);
        return d;
    }

    static String started(MessageDetailActivity d) {
        return shadowOf(d).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void commenterScoreMessageFillsScoresAndLinks() throws Exception {
        MessageListActivity list = MessageCentreTest.openMessageCentre("user1", "user123");
        MessageEntity[] m = new MessageEntity[1];
        // Message type 4 belongs to this commenter account.
        MessageDetailActivity d = openDetail(list, 4, m);
        assertEquals(View.VISIBLE, d.findViewById(R.id.llScoreLayout).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.llTaskLayout).getVisibility());
        assertTrue(((TextView) d.findViewById(R.id.tvMessageTitle)).getText().toString().endsWith(m[0].getContent()));
        // "…积分变化 ${changed_score}，当前积分 ${new_score}" -> both placeholders become red scores
        CharSequence score = ((TextView) d.findViewById(R.id.tvScoreContent)).getText();
        // Each placeholder and the space before it are swapped for the number; for example "积分变化
        // ${changed_score}" with 5 gives "积分变化5".
        assertEquals(m[0].getScore().getContent().replaceAll(" \\$\\{changed_score}", "" + m[0].getScore().getChanged_score())
                .replaceAll(" \\$\\{new_score}", "" + m[0].getScore().getNew_score()), score.toString());
        ForegroundColorSpan[] red = ((Spanned) score).getSpans(0, score.length(), ForegroundColorSpan.class);
        // Exactly one span per number; only the first is checked for red.
        assertEquals(2, red.length);
        assertEquals(Color.RED, red[0].getForegroundColor());

        d.findViewById(R.id.tvLookScoreDetail).performClick();
        assertEquals(ScoreRecordListActivity.class.getName(), started(d));
        d.findViewById(R.id.tvLookTaskDetail).performClick();
        Intent task = shadowOf(d).getNextStartedActivity();
        assertEquals(CommonTaskDetailActivity.class.getName(), task.getComponent().getClassName());
        // The task link passes the task id under "taskId".
        assertEquals(m[0].getTask().getId(), task.getLongExtra("taskId", 0));
    }

    @Test
    public void managerTaskMessageOpensTaskDetailAndLink() throws Exception {
        MessageListActivity list = MessageCentreTest.openMessageCentre("county1", "county123");
        MessageEntity[] m = new MessageEntity[1];
        // Message type 3 belongs to this manager account.
        MessageDetailActivity d = openDetail(list, 3, m);
        assertEquals(View.VISIBLE, d.findViewById(R.id.llTaskLayout).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.llScoreLayout).getVisibility());
        assertEquals(m[0].getTask().getTitle(), ((TextView) d.findViewById(R.id.tvTaskTitle)).getText().toString());

        d.findViewById(R.id.tvTaskDetail).performClick();
        Intent task = shadowOf(d).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(m[0].getTask().getId(), task.getLongExtra("taskId", 0));
        Integer parent = m[0].getTask().getParent_id();
        // A task with no parent must arrive as -1; the default of 0 would not match.
        assertEquals(parent == null ? -1L : (long) parent, task.getLongExtra("parentId", 0));

        // the task has a link: it shows as a word to tap
        TextView link = d.findViewById(R.id.tvTaskLink);
        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(link.isShown());
        assertEquals("查看链接", link.getText().toString());
        link.performClick();
        Intent web = shadowOf(d).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen receives the task's own URL under "link".
        assertEquals(m[0].getTask().getUrl(), web.getStringExtra("link"));
    }

    @Test
    public void opinionAndNoticeMessagesShowTheirPanels() throws Exception {
        // Lists of URLs and files are sent as JSON array strings.
        ServerTasks.post(server.baseUrl(), "user1", "user123", "rest/opn/submitOpinion", "title", "舆情A", "content", "内容A",
                "urls", "[\"https://weibo.example/p/9\"]", "files", "[\"rest/202401/abc_2048_a.pdf\"]");
        ServerTasks.post(server.baseUrl(), "admin", "admin123", "rest/sys/createNotice", "title", "通知B", "content", "内容B",
                "files", "[\"rest/202401/def_1024_b.png\"]");
        // Both the opinion and the notice show up in this account's message centre.
        MessageListActivity list = MessageCentreTest.openMessageCentre("county1", "county123");
        MessageEntity[] m = new MessageEntity[1];

        // Type 5 is the opinion message.
        MessageDetailActivity d = openDetail(list, 5, m);
        assertEquals(View.VISIBLE, d.findViewById(R.id.llOpinionLayout).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.llTaskLayout).getVisibility());
        RecyclerView files = (RecyclerView) d.findViewById(R.id.recyclerViewOpinion);
        // header (title, content, links) + one attachment row
        assertEquals(2, files.getAdapter().getItemCount());
        // Laid out so the header's views exist and can be found.
        files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 1080, 5000);
        assertEquals("舆情A", ((TextView) files.findViewById(R.id.tvOpinionTitle)).getText().toString());
        // The single submitted URL gives one link row.
        assertEquals(1, ((RecyclerView) files.findViewById(R.id.recyclerViewLink)).getAdapter().getItemCount());

        // Type 6 is the notice message; m is overwritten with it.
        d = openDetail(list, 6, m);
        assertEquals(View.VISIBLE, d.findViewById(R.id.llNoticeLayout).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.llOpinionLayout).getVisibility());
        assertEquals("通知B", ((TextView) d.findViewById(R.id.tvNoticeTitle)).getText().toString());
        assertEquals("内容B", ((TextView) d.findViewById(R.id.tvNoticeContent)).getText().toString());
        // The notice's single file gives one attachment row.
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.recyclerViewNotice)).getAdapter().getItemCount());
    }
}
