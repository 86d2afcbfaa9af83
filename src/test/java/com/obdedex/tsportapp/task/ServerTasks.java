/*
 * Calls the server over HTTP as any user, apart from the app, so tests can read or change server
 * state, such as finding task ids, reading finished users or closing a task. Each post logs in
 * afresh with a new OkHttp client and reuses the session cookie for one form request.
 */
package com.obdedex.tsportapp.task;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/** Calls the stand-in server as a given user (outside the app), e.g. to learn a task's id. */
public final class ServerTasks {
    private ServerTasks() {
    }

    public static long taskId(String baseUrl, String login, String password, String title) throws Exception {
        // Reads at most 100 tasks visible to that user and returns the id of the first one whose
        // title matches exactly.
        for (JsonElement t : post(baseUrl, login, password, "rest/task/getList", "page_count", "100").getAsJsonArray("data")) {
            if (t.getAsJsonObject().get("title").getAsString().equals(title)) {
                return t.getAsJsonObject().get("id").getAsLong();
            }
        }
        // With no match, the exception carries the title.
        throw new IllegalArgumentException(title);
    }

    public static JsonObject post(String baseUrl, String login, String password, String path, String... form) throws Exception {
        OkHttpClient client = new OkHttpClient();
        // The login form sends the password's MD5 as 32 lowercase hex digits; %032x keeps the
        // leading zeros that BigInteger's value alone would drop.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"))));
        String sid;
        try (Response r = client.newCall(new Request.Builder().url(baseUrl + "rest/login/goLogin")
                .post(new FormBody.Builder().add("login_name", login).add("password", md5).build()).build()).execute()) {
            // Keeps only the name=value part of the first cookie, dropping the attributes after
            // the semicolon.
            sid = r.header("Set-Cookie").split(";")[0];
        }
        FormBody.Builder body = new FormBody.Builder();
        // form holds name and value in turn, consumed two at a time.
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        try (Response r = client.newCall(new Request.Builder().url(baseUrl + path).header("Cookie", sid).post(body.build()).build()).execute()) {
            // Any status other than 200 fails the calling test.
            assertEquals(200, r.code());
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }
}
