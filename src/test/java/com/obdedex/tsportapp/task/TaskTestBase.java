/*
 * Setup helpers shared by the task screen tests. task and newTask fetch or create a task through
 * ServerTasks as a given user and map it with Gson, so tests can pass its id and status on. click
 * performs a click and then idles the main looper. picked builds the result intent that the
 * recipient picker would return.
 */
package com.obdedex.tsportapp.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.model.entity.DepartmentUserTreeBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the task screen tests. */
abstract class TaskTestBase extends AppTestBase {

    /** The first task matching the title as the user sees it in rest/task/getList (setup only). */
    static Dispatched_tasks task(String login, String pwd, String title) throws Exception {
        JsonElement data = ServerTasks.post(server.baseUrl(), login, pwd, "rest/task/getList", "page_count", "50", "keyword", title).get("data");
        // This takes element 0 of the keyword-filtered list. The keyword can match more than one
        // title, and an empty result throws IndexOutOfBoundsException.
        return new Gson().fromJson(data.getAsJsonArray().get(0), Dispatched_tasks.class);
    }

    /** A new open task of admin's for the county managers with these user ids (test setup only). */
    static Dispatched_tasks newTask(String title, String userIds) throws Exception {
        // time_option_value is in seconds, so 86400 gives the new task an end time one day after
        // it is created.
        JsonElement data = ServerTasks.post(server.baseUrl(), "admin", "admin123", "rest/task/createTask", "type", "0",
                "department_amount", "2", "time_option_value", "86400", "title", title, "user_ids", userIds).get("data");
        return new Gson().fromJson(data, Dispatched_tasks.class);
    }

    /** Clicks, then lets ButterKnife's click debounce reset (it re-enables on the main looper). */
    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Clicks, then lets ButterKnife's click debounce reset (it re-enables on the main looper). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The recipient picker's answer for the given user ids. */
    static Intent picked(long... userIds) {
        // Each entry carries only its user id; the other fields keep their defaults.
        ArrayList<DepartmentUserTreeBean> users = new ArrayList<>();
        for (long id : userIds) {
            DepartmentUserTreeBean b = new DepartmentUserTreeBean();
            b.setUser_id(id);
            users.add(b);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("result_user_list", users);
        // The list sits inside a Bundle under the extra "bundle", not directly on the Intent.
        return new Intent().putExtra("bundle", bundle);
    }
}
