package com.obdedex.tsportapp.mvp.ui.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks that a task link is a web address, with or without the http(s) scheme.
 */
public class LinkValidator {

    private static final Pattern URL = Pattern.compile(
            "^(https?://)?[\\w-]+(\\.[\\w-]+)+(:\\d+)?([/?#]\\S*)?$", Pattern.CASE_INSENSITIVE);

    private static volatile LinkValidator instance = null;

    private LinkValidator() {
    }

    public static LinkValidator getInstance() {
        if (instance == null) {
            synchronized (LinkValidator.class) {
                if (instance == null) {
                    instance = new LinkValidator();
                }
            }
        }
        return instance;
    }

    public boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && URL.matcher(url.trim()).matches();
    }
}
