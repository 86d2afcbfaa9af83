package com.obdedex.tsportapp.mvp.config;

import android.os.Environment;

/**
 * 本地磁盘存储config 这里生成一个封装好的app根目录
 *
 */
public interface StorageConfig {

    /**
     * app根目录：外部存储为模拟存储时取外部存储根目录，否则取下载缓存目录下的 /wangpingyuan
     */
    String storageDir = Environment.isExternalStorageEmulated() ? Environment.getExternalStorageDirectory().getAbsolutePath()
            : Environment.getDownloadCacheDirectory().getAbsolutePath() + "/wangpingyuan";

}
