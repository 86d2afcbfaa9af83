/*
 * Checks the push path. PushService_NetCommer receives a pass-through payload as JSON bytes and
 * posts a notification whose content intent targets StartAppActivity with the parsed PushItem. The
 * launcher then routes to MainActivity, which opens the screen for the push type, or to
 * LoginActivity when no login is stored or the push forces a relogin. A type 1 payload also starts
 * LoginActivity straight from the service, while a type 3 payload starts nothing until the
 * notification is tapped. The inherited launch and loginAs helpers replay intents into activities,
 * so each step is checked through the intent it passes on.
 */
package com.obdedex.tsportapp.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.mvp.push.PushItem;
import com.obdedex.tsportapp.mvp.push.PushService_NetCommer;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.SettingActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.StartAppActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.message.MessageListActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushOpenScreenTest extends AppTestBase {

    /** Delivers a pass-through push message. */
    static void push(String json) {
        // The payload travels as UTF-8 bytes under GTIntentService.EXTRA_PAYLOAD. The service is
        // created and given one start command directly, with flags 0 and start id 1.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PushService_NetCommer.class);
        i.putExtra(GTIntentService.EXTRA_PAYLOAD, json.getBytes(StandardCharsets.UTF_8));
        Robolectric.buildService(PushService_NetCommer.class, i).create().startCommand(0, 1);
    }

    /** The intent the push's notification opens when clicked. */
    static Intent clickNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Exactly one notification is expected, so a second push shown before this call would fail
        // here.
        assertEquals(1, shown.size());
        assertEquals("tsportapp", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // getSavedIntent gives the intent wrapped in the notification's PendingIntent, which is
        // what a tap would start.
        return shadowOf(shown.get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void taskRemindPushNotificationOpensMessageCentreThroughMain() throws Exception {
        loginAs("user1", "user123");
        push("{\"type\":3}");
        // A type 3 push only shows the notification; nothing is started until it is tapped.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Intent start = clickNotification();
        assertEquals(StartAppActivity.class.getName(), start.getComponent().getClassName());
        // The intent is started from outside any activity, so FLAG_ACTIVITY_NEW_TASK has to be set
        // on it.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(3, ((PushItem) start.getSerializableExtra("KEY_PUSH_ITEM")).getType());

        Intent main = launch(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Activity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());

        // an unknown type opens nothing from main
        Intent other = new Intent(m, MainActivity.class).putExtra("KEY_PUSH_ITEM", new Gson().fromJson("{\"type\":9}", PushItem.class));
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class, other).setup().get()).getNextStartedActivity());
    }

    @Test
    public void kickedOutPushOpensLoginAndBadPayloadNothing() throws Exception {
        loginAs("user1", "user123");
        push("{\"type\":1}");
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The forceRelogin extra tells the login screen that this login was forced by the push.
        assertTrue(login.getBooleanExtra("forceRelogin", false));
        // with a stored login the launcher routes this push to login instead of main
        assertEquals(LoginActivity.class.getName(), launch(clickNotification()).getComponent().getClassName());

        // Text that is not JSON starts no activity; whether a notification is posted for it is not
        // checked.
        push("not json");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void pushWhileLoggedOutReachesMessageCentreAfterLogin() throws Exception {
        loginAs("user1", "user123");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_login_out).performClick();
        waitFor(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        // Launches caused by logging out are cleared so they are not mistaken for ones caused by
        // the push.
        shadowOf(settings).clearNextStartedActivities();

        push("{\"type\":3}");
        Intent login = launch(clickNotification());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logging in on the login screen opened by the push still leads on to MainActivity and
        // then the message list, so the push item is carried through the login step.
        Intent main = loginAs(login, "user1", "user123");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Activity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(MessageListActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }
}
