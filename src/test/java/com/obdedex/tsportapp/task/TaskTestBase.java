package com.obdedex.tsportapp.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.model.entity.DepartmentUserTreeBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the task screen tests. */
abstract class TaskTestBase extends AppTestBase {

    /** The first task matching the title as the user sees it in rest/task/getList (setup only). */
    static Dispatched_tasks task(String login, String pwd, String title) throws Exception {
        JsonElement data = call(login, pwd, "rest/task/getList", "page_count=50&keyword=" + URLEncoder.encode(title, "UTF-8")).get("data");
        return new Gson().fromJson(data.getAsJsonArray().get(0), Dispatched_tasks.class);
    }

    /** A new open task of admin's for the county managers with these user ids (test setup only). */
    static Dispatched_tasks newTask(String title, String userIds) throws Exception {
        JsonElement data = call("admin", "admin123", "rest/task/createTask", "type=0&department_amount=2&time_option_value=86400&title="
                + URLEncoder.encode(title, "UTF-8") + "&user_ids=" + URLEncoder.encode(userIds, "UTF-8")).get("data");
        return new Gson().fromJson(data, Dispatched_tasks.class);
    }

    /** One POST to the stand-in server in a fresh session of the user (test setup only). */
    static JsonObject call(String login, String pwd, String path, String form) throws Exception {
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(pwd.getBytes(StandardCharsets.UTF_8))));
        String sid = null;
        JsonObject answer = null;
        for (String[] step : new String[][]{{"rest/login/goLogin", "login_name=" + login + "&password=" + md5}, {path, form}}) {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + step[0]).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            if (sid != null) {
                c.setRequestProperty("Cookie", sid);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(step[1].getBytes(StandardCharsets.UTF_8));
            }
            if (sid == null) {
                sid = c.getHeaderField("Set-Cookie").split(";")[0];
            }
            try (InputStream in = c.getInputStream()) {
                answer = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        return answer;
    }

    /** Clicks, then lets ButterKnife's click debounce reset (it re-enables on the main looper). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The recipient picker's answer for the given user ids. */
    static Intent picked(long... userIds) {
        ArrayList<DepartmentUserTreeBean> users = new ArrayList<>();
        for (long id : userIds) {
            DepartmentUserTreeBean b = new DepartmentUserTreeBean();
            b.setUser_id(id);
            users.add(b);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("result_user_list", users);
        return new Intent().putExtra("bundle", bundle);
    }
}
