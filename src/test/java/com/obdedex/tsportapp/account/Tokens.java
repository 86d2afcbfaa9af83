/*
 * Posts a token straight to the server's access endpoint with OkHttp and returns the error_code
 * from the JSON answer, so tests can check session state on the server without going through the
 * app.
 */
package com.obdedex.tsportapp.account;

import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Asks the stand-in server directly whether a login token still starts a session. */
final class Tokens {

    private Tokens() {
    }

    /** error_code of rest/common/access sent with the token: 0 valid, 4 expired. */
    static int accessErrorCode(String baseUrl, String token) throws Exception {
        // baseUrl must end in a slash, because the path is appended directly; the call is
        // synchronous and blocks until the answer arrives.
        Request request = new Request.Builder().url(baseUrl + "rest/common/access")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"login_feature\":\"" + token + "\"}")).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        // If the answer has no error_code field, get returns null and the call throws.
        return new JsonParser().parse(body).getAsJsonObject().get("error_code").getAsInt();
    }
}
