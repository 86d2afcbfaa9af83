/*
 * Tests the recipient picker as the create screen opens it. openPicker follows the create screen's
 * recipient row to SelectTaskObjActivity, adds extra arguments to that intent and waits for the
 * department tree. save taps the save button and reads back the user ids the picker returned. The
 * tests cover the city tree's selection rules, users that arrive locked or preselected, and the
 * narrower tree a county manager sees.
 */
package com.obdedex.tsportapp.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.model.entity.DepartmentUserTreeBean;
import com.obdedex.tsportapp.mvp.ui.task.activity.CreateNewTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.SelectTaskObjActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectRecipientsTest extends AppTestBase {

    /** The picker as the create screen opens it, with extra arguments added. */
    static Activity openPicker(CreateNewTaskActivity create, Bundle extras) throws Exception {
        CreateTaskTest.click(create.findViewById(R.id.rlTaskObjLayout));
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals(SelectTaskObjActivity.class.getName(), pick.getComponent().getClassName());
        // Extras are merged into the create screen's own intent, so locked and preselected lists
        // travel alongside whatever it already sends.
        pick.putExtras(extras);
        Activity select = Robolectric.buildActivity(SelectTaskObjActivity.class, pick).setup().get();
        View root = select.findViewById(R.id.fragment_select_task_obj);
        // The tree loads asynchronously; once the city office node can be found, the tree is
        // filled.
        waitFor(() -> CreateTaskTest.check(root, "市委网信办") != null);
        return select;
    }

    static List<Long> save(Activity select) {
        select.findViewById(R.id.tv_right).performClick();
        List<Long> ids = new ArrayList<>();
        Intent result = shadowOf(select).getResultIntent();
        // No result intent means the save was refused; an empty list stands for that case.
        // Otherwise the user ids come from result_user_list inside the bundle extra.
        if (result != null) {
            for (DepartmentUserTreeBean b : result.getBundleExtra("bundle").<DepartmentUserTreeBean>getParcelableArrayList("result_user_list")) {
                ids.add(b.getUser_id());
            }
        }
        return ids;
    }

    static DepartmentUserTreeBean user(long id) {
        // Only the user id is filled in; the tests pass these beans as locked or preselected
        // users.
        DepartmentUserTreeBean b = new DepartmentUserTreeBean();
        b.setUser_id(id);
        return b;
    }

    @Test
    public void cityTreeSelectionRules() throws Exception {
        CreateNewTaskActivity create = CreateTaskTest.openCreate("admin", "admin123");
        Activity select = openPicker(create, new Bundle());
        View root = select.findViewById(R.id.fragment_select_task_obj);
        // nothing picked: stays open with a hint
        ShadowToast.reset();
        assertTrue(save(select).isEmpty());
        assertFalse(select.isFinishing());
        assertEquals("亲,下发对象没选择或没指定到人", ShadowToast.getTextOfLatestToast());
        // picking every user of 西城区 one by one checks the department too; only users are returned
        CreateTaskTest.check(root, "陈科长").performClick();
        assertFalse(CreateTaskTest.check(root, "西城区网信办").isSelected());
        CreateTaskTest.check(root, "杨洋").performClick();
        assertTrue(CreateTaskTest.check(root, "西城区网信办").isSelected());
        // The save returns only users 6 and 7, not the department node.
        assertEquals(java.util.Arrays.asList(6L, 7L), save(select));
        assertTrue(select.isFinishing());
    }

    @Test
    public void lockedUsersShowCheckedButAreNotReturned() throws Exception {
        CreateNewTaskActivity create = CreateTaskTest.openCreate("admin", "admin123");
        Bundle extras = new Bundle();
        ArrayList<DepartmentUserTreeBean> locked = new ArrayList<>();
        // User 3 goes in locked and user 4 preselected.
        locked.add(user(3));
        ArrayList<DepartmentUserTreeBean> selected = new ArrayList<>();
        selected.add(user(4));
        extras.putParcelableArrayList("locked_user_list", locked);
        extras.putParcelableArrayList("selected_user_list", selected);
        Activity select = openPicker(create, extras);
        View root = select.findViewById(R.id.fragment_select_task_obj);
        assertNotNull(CreateTaskTest.check(root, "李科长"));
        // The locked user shows in the tree but cannot be clicked.
        assertFalse(CreateTaskTest.check(root, "李科长").isClickable());
        // the preselected user comes back, the locked one does not
        CreateTaskTest.check(root, "刘芳").performClick();
        // Preselected 4 plus the newly picked 5 come back; locked 3 does not.
        assertEquals(java.util.Arrays.asList(4L, 5L), save(select));
    }

    @Test
    public void countyManagerPicksUsersOfHisDepartment() throws Exception {
        // county1 opens 发布任务 from 收到的任务's "+"
        android.support.v4.app.Fragment tab = TaskListTest.openTaskTab("county1", "county123");
        tab.getView().findViewById(R.id.rlReceiveTask).performClick();
        Activity recv = Robolectric.buildActivity(com.obdedex.tsportapp.mvp.ui.task.activity.CountyReceiveTaskMainActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        recv.findViewById(R.id.iv_right).performClick();
        CreateNewTaskActivity create = Robolectric.buildActivity(CreateNewTaskActivity.class,
                shadowOf(recv).getNextStartedActivity()).setup().get();
        Activity select = openPicker(create, new Bundle());
        View root = select.findViewById(R.id.fragment_select_task_obj);
        // no 市直属 node, no other county, and not himself
        assertEquals(null, CreateTaskTest.check(root, "市直属"));
        assertEquals(null, CreateTaskTest.check(root, "西城区网信办"));
        assertEquals(null, CreateTaskTest.check(root, "李科长"));
        // Checking his department node picks all its users at once: ids 4 and 5.
        CreateTaskTest.check(root, "东城区网信办").performClick();
        assertEquals(java.util.Arrays.asList(4L, 5L), save(select));
    }
}
