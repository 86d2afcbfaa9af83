package com.obdedex.tsportapp.oss;

import com.obdedex.tsportapp.mvp.presenter.helper.OssUploader;

import java.lang.reflect.Field;

/** The uploader is a process-wide singleton bound to the first start answer; each test class has its own server. */
public final class Uploaders {
    private Uploaders() {
    }

    public static void forget() throws Exception {
        for (String name : new String[] {"instance", "startAppBean"}) {
            Field f = OssUploader.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        Field f = OssUploader.class.getDeclaredField("initialized");
        f.setAccessible(true);
        f.set(null, false);
    }
}
