/*
 * Result of a single OSS upload, pairing the stored object key with a status flag.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

/**
 * Outcome of one OSS upload: the object key and 1 success / 0 failure.
 */
public class Img2OssRetBean {

    private String ossPath;
    /**
     * Check this flag before using ossPath. A value of 0 means the upload failed.
     */
    private int succ_status;

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    public int getSucc_status() {
        return succ_status;
    }

    public void setSucc_status(int succ_status) {
        this.succ_status = succ_status;
    }
}
