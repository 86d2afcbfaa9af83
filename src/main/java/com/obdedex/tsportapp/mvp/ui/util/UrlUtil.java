package com.obdedex.tsportapp.mvp.ui.util;

import com.obdedex.tsportapp.app.WEApplication;

public class UrlUtil {

    /**
     * 返回文件的绝对路径，
     * 以http://或https://开头的地址不变，其余拼接上文件地址前缀
     *
     * @param url 文件路徑
     * @return 绝对路径，url为null时返回空串
     */
    public static String toAbsoluteUrl(String url) {
        if (url == null) {
            url = "";
        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // No separator is inserted, so "a/b.png" becomes getFileUrl() followed directly by
            // "a/b.png".
            url = WEApplication.instance.getFileUrl() + url;

        }
        return url;
    }

}
