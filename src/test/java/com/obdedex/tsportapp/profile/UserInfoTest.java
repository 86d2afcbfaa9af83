/*
 * Robolectric tests for the profile screen and its edit screen, run against the test server after
 * logging in through AppTestBase's loginAs helper. openProfile builds UserInfoActivity and polls
 * with waitFor until the account row is filled, since the profile arrives asynchronously. row
 * reads a value from one of the included rows. Each test logs in as a different user, so a phone
 * changed in one test cannot change the values another test checks.
 */
package com.obdedex.tsportapp.profile;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.luck.picture.lib.PictureSelector;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.obdedex.tsportapp.mvp.ui.account.activity.UserInfoActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.UserInfoModifyActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends AppTestBase {

    /**
     * Each profile row is an included layout, so the value view is looked up inside the row's own
     * view rather than across the whole activity.
     */
    static String row(Activity a, int rowId) {
        return ((TextView) a.findViewById(rowId).findViewById(R.id.tv_text_value)).getText().toString();
    }

    static UserInfoActivity openProfile() throws Exception {
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Row 3 shows the login name, as the first test shows. It is blank until the server
        // answers, so reading rows before this wait would return empty text.
        waitFor(() -> !row(a, R.id.inc_my_item3).isEmpty());
        return a;
    }

    @Test
    public void profileShowsUserAndAvatarIsUploadedAndSaved() throws Exception {
        loginAs("user1", "user123");
        UserInfoActivity a = openProfile();
        // Rows 1 to 6 hold name, gender, account, unit, phone and email, in that order.
        assertEquals("张伟", row(a, R.id.inc_my_item1));
        assertEquals("男", row(a, R.id.inc_my_item2));
        assertEquals("user1", row(a, R.id.inc_my_item3));
        assertEquals("东城区网信办", row(a, R.id.inc_my_item4));
        assertEquals("13800000004", row(a, R.id.inc_my_item5));
        assertEquals("user1@example.com", row(a, R.id.inc_my_item6));

        // The four-byte temp file is queued as the picker's result, so clicking the header uploads
        // it with no real picker.
        File pic = File.createTempFile("face", ".png");
        byte[] bytes = {7, 8, 9, 10};
        Files.write(pic.toPath(), bytes);
        PictureSelector.setPickedFiles(pic.getPath());
        a.findViewById(R.id.rl_header).performClick();
        // The success toast can come before the user object is saved to preferences, so the test
        // polls for the stored head photo as well.
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> {
            User u = (User) PreferenceUtils.getObject(a, "userBaseInfo");
            return u != null && u.getHead_photo() != null;
        });
        // the saved head photo is the uploaded file
        String key = ((User) PreferenceUtils.getObject(a, "userBaseInfo")).getHead_photo();
        // The stored head photo value is used as a key to fetch the file back, and its bytes must
        // match the four that were written.
        assertTrue(Arrays.equals(bytes, fetch(key)));

        // the file store refuses an empty file
        PictureSelector.setPickedFiles(File.createTempFile("empty", ".png").getPath());
        a.findViewById(R.id.rl_header).performClick();
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changedPhoneIsSavedAndProfileReloads() throws Exception {
        loginAs("user2", "user123");
        UserInfoActivity a = openProfile();
        a.findViewById(R.id.inc_my_item5).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        // Clicking the phone row only starts the edit screen. The test then builds that screen
        // itself from the same intent so it gets the same extras.
        assertEquals(UserInfoModifyActivity.class.getName(), edit.getComponent().getClassName());

        UserInfoModifyActivity m = Robolectric.buildActivity(UserInfoModifyActivity.class, edit).setup().get();
        EditText field = (EditText) m.findViewById(R.id.editText);
        // The field starts out holding the current phone.
        assertEquals("13800000005", field.getText().toString());
        field.setText("13900000005");
        m.findViewById(R.id.tv_right).performClick();
        // The screen finishes only after the save succeeds, so waiting on isFinishing also waits
        // for the server.
        waitFor(m::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The result is delivered as RESULT_CANCELED with no data. The profile still reloads, so
        // the reload does not depend on RESULT_OK.
        shadowOf(a).receiveResult(edit, Activity.RESULT_CANCELED, null);
        waitFor(() -> row(a, R.id.inc_my_item5).equals("13900000005"));
    }

    @Test
    public void phoneAndEmailFormatsAndSameValueAreRejected() throws Exception {
        loginAs("user3", "user123");
        UserInfoActivity a = openProfile();
        a.findViewById(R.id.inc_my_item5).performClick();
        UserInfoModifyActivity phone = Robolectric.buildActivity(UserInfoModifyActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        EditText field = (EditText) phone.findViewById(R.id.editText);
        // Ten digits starting with 2 fail the phone format check. No request is sent, so the toast
        // can be checked right away.
        field.setText("2380000000");
        phone.findViewById(R.id.tv_right).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // The padded number equals the current phone once the spaces are removed, so the input is
        // trimmed before the comparison.
        field.setText(" 13800000007 ");
        phone.findViewById(R.id.tv_right).performClick();
        assertEquals("新旧信息相同,请重新输入", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.inc_my_item6).performClick();
        Intent toEmail = shadowOf(a).getNextStartedActivity();
        // Phone and email open the same edit screen. For email the modifyType extra is 2.
        assertEquals(2, toEmail.getIntExtra("modifyType", 0));
        UserInfoModifyActivity email = Robolectric.buildActivity(UserInfoModifyActivity.class, toEmail).setup().get();
        assertEquals("邮箱", ((TextView) email.findViewById(R.id.tv_toolbar_title)).getText().toString());
        field = (EditText) email.findViewById(R.id.editText);
        assertEquals("user3@example.com", field.getText().toString());
        field.setText("user3@example");
        email.findViewById(R.id.tv_right).performClick();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        field.setText("user3@example.com");
        email.findViewById(R.id.tv_right).performClick();
        assertEquals("新旧信息相同,请重新输入", ShadowToast.getTextOfLatestToast());
        // Every attempt here was rejected on the client, so neither edit screen may have finished.
        assertFalse(phone.isFinishing() || email.isFinishing());
    }
}
