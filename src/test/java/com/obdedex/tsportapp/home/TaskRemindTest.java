/*
 * Exercises the home task row's reminder popup: its SMS quota label, sending with and without SMS,
 * cancelling, and opening while offline. openRemindPopup drives each round and returns the popup's
 * content view. sms reads the quota line from it. Each send is confirmed through the latest toast,
 * so toasts are reset before every tap.
 */
package com.obdedex.tsportapp.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.ui.main.fragment.HomeFragment;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskRemindTest extends AppTestBase {

    /** Taps the row's "任务提醒" and waits for the notify-way popup. */
    static View openRemindPopup(HomeFragment home) throws Exception {
        // An earlier popup that is still showing would satisfy the wait below at once, so it is
        // dismissed first.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (before != null) {
            before.dismiss();
        }
        View row = HomeDashboardTest.row(home, 0);
        // The label is checked before tapping, so a wrong row fails here rather than as a timeout.
        assertEquals("任务提醒", ((TextView) row.findViewById(R.id.tv_death_line_remind)).getText().toString());
        row.findViewById(R.id.tv_death_line_remind).performClick();
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        // Returns the content view of the popup that just appeared, which holds tvSms, the layouts
        // and the buttons.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String sms(View popup) {
        return ((TextView) popup.findViewById(R.id.tvSms)).getText().toString();
    }

    @Test
    public void remindWithAndWithoutSmsReachesServer() throws Exception {
        HomeFragment home = HomeDashboardTest.openHome("admin", "admin123");
        View popup = openRemindPopup(home);
        assertEquals("短信（剩余条数：100）", sms(popup));
        // The voice option is disabled in this popup.
        assertFalse(popup.findViewById(R.id.rlVoiceLayout).isEnabled());
        // no SMS: the quota stays
        ShadowToast.reset();
        popup.findViewById(R.id.tvOk).performClick();
        waitFor(() -> "提醒发送成功".equals(ShadowToast.getTextOfLatestToast()));

        popup = openRemindPopup(home);
        // A send without SMS leaves the quota at 100.
        assertEquals("短信（剩余条数：100）", sms(popup));
        // Tapping the SMS row selects SMS for the next send.
        popup.findViewById(R.id.rlSmsLayout).performClick();
        ShadowToast.reset();
        popup.findViewById(R.id.tvOk).performClick();
        waitFor(() -> "提醒发送成功".equals(ShadowToast.getTextOfLatestToast()));

        // one SMS per unfinished participant was charged
        popup = openRemindPopup(home);
        // Keeps only the digits; for example "短信（剩余条数：97）" gives "97".
        String left = sms(popup).replaceAll("\\D", "");
        // The remaining count is passed as the message, so a failure shows it.
        assertTrue(left, Integer.parseInt(left) < 100);
        // cancel sends nothing
        ShadowToast.reset();
        popup.findViewById(R.id.tvCancel).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // No toast at all after the reset shows that cancel sent no request.
        assertEquals(0, ShadowToast.shownToastCount());

        // offline: the popup opens at once with the last known count
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        popup = openRemindPopup(home);
        // The offline popup must show the count read in the previous round.
        assertEquals("短信（剩余条数：" + left + "）", sms(popup));
    }
}
