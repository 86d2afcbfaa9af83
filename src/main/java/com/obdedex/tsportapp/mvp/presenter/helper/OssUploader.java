/*
 * Uploads local files to Alibaba Cloud OSS. getInstance creates the singleton and, until setup
 * succeeds, reloads the start-app settings from preferences and calls init. init builds one shared
 * OSS client from the stored keys and endpoint. uploadFile derives an object key from the file's
 * extension and size, and putFile sends the file to the stored bucket, reporting start, progress,
 * success or failure through the optional UploadCallback. The upload is a synchronous putObject
 * call, so uploadFile blocks its caller until the transfer ends.
 */
package com.obdedex.tsportapp.mvp.presenter.helper;

import android.text.TextUtils;

import logging.util.LogUtils;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exStartApp;
import com.obdedex.tsportapp.mvp.ui.util.DateFormatUtil;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.UUID;

public class OssUploader {

    /**
     * A null UploadCallback is allowed; every use of it is guarded.
     */
    public interface UploadCallback {
        void onStart();
        void onProgress(long currentSize, long totalSize);
        void onFailure(String msg);
        void onSuccess(String url, String objectKey);
    }
    /**
     * Stays false until init finishes, so a failed setup is retried on the next getInstance.
     */
    static boolean initialized = false;
    static OssUploader instance;
    private final String basePath = "rest";
    static BaseResult_exStartApp startAppBean;
    private static OSS ossClient;

    public static OssUploader getInstance() {
        if (instance == null) {
            instance = new OssUploader();
        }
        if (!initialized) {
            // Reads the bean again on each call while setup has not succeeded, so settings stored
            // after startup are picked up later.
            startAppBean = (BaseResult_exStartApp) PreferenceUtils.getObject(WEApplication.instance, "start_app_bean");
            init();
        }
        return instance;
    }

    public static void init() {
        if (!initialized) {

            // Returns without setting initialized, leaving ossClient null; putFile then reports
            // failure instead of uploading.
            if (startAppBean==null) {
                LogUtils.debug("oss 账号信息读取失败");
                return;
            }
            if (TextUtils.isEmpty(startAppBean.getAliyun_access_key_id())) {
                startAppBean.setAliyun_access_key_id("YOUR_ACCESS_KEY_ID");
                startAppBean.setAliyun_access_key_secret("YOUR_ACCESS_KEY_SECRET");
            }
            OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(startAppBean.getAliyun_access_key_id(), startAppBean.getAliyun_access_key_secret());

            // 客户端配置
            ClientConfiguration conf = new ClientConfiguration();
            // Timeouts are in milliseconds: 15 seconds to connect and 15 per socket read, with at
            // most five parallel requests and two retries per failed request.
            conf.setConnectionTimeout(15000);
            conf.setSocketTimeout(15000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);

            ossClient = new OSSClient(WEApplication.instance, startAppBean.getOss_endpoint_name(), credentialProvider, conf);

            initialized = true;
        }
    }

    public String uploadFile(String filePath, UploadCallback callback) {
        try {

            // A missing file is created empty here, so its key records a size of 0.
            long contentLength = getFileSize(new File(filePath));
            String fileKey;
            // Matching uses the lowercased path, so "IMG.JPG" gets ".jpg"; any other extension,
            // including none, gets ".mp4".
            if (filePath.toLowerCase().endsWith(".jpg")) {//照片
                fileKey = buildObjectKey(contentLength) + ".jpg";
            }else if (filePath.toLowerCase().endsWith(".png")) {//照片
                fileKey = buildObjectKey(contentLength) + ".png";
            }else if (filePath.toLowerCase().endsWith(".jpeg")) {//照片
                fileKey = buildObjectKey(contentLength) + ".jpeg";
            }else if (filePath.toLowerCase().endsWith(".gif")) {//动图
                fileKey = buildObjectKey(contentLength) + ".gif";
            }else {
                fileKey = buildObjectKey(contentLength) + ".mp4";
            }

            return putFile(fileKey, filePath, callback);
        } catch (Exception e) {
            // Any exception while sizing or naming the file falls back to a key with size 0 and
            // the ".jpg" suffix.
            return putFile(buildObjectKey(0) + ".jpg", filePath, callback);
        }

    }

    public String buildObjectKey(long contentLength) {

        // Keys take the form rest/<year and month>/<32 hex chars>_<size>_<0..99>; a 2048-byte file
        // yields a key ending in "_2048_" followed by a number from 0 to 99.
        return basePath + "/" + DateFormatUtil.formatDate(new Date(), "yyyyMM") + "/" + UUID.randomUUID().toString().replace("-", "") + "_" + contentLength + "_" + (int) (Math.random() * 100);
    }

    /**
     * 文件大小，文件不存在时创建空文件并返回0
     *
     * @param file file
     * @return 文件大小
     * @throws Exception e
     */
    public long getFileSize(java.io.File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                // The size is the stream's available() byte count, which is used as the file
                // length.
                size = fis.available();
            }

        } else {
            file.createNewFile();
        }
        return size;
    }


    private String putFile(String fileKey, String filePath, UploadCallback callback) {
        // The object key is returned even when nothing was uploaded, so callers must rely on the
        // callback to learn the outcome.
        if (!initialized) {
            if (callback != null) {
                callback.onFailure("oss 账号信息读取失败");
            }
            return fileKey;
        }
        PutObjectRequest put = new PutObjectRequest(startAppBean.getOss_file_bucket(), fileKey, filePath);
        executeUpload(fileKey, callback, put);
        return fileKey;
    }

    private void executeUpload(final String objectKey, final UploadCallback callback, PutObjectRequest put) {
        if (callback != null) {
            callback.onStart();
        }

        put.setProgressCallback(new com.alibaba.sdk.android.oss.callback.OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (callback != null) {
                    callback.onProgress(currentSize,totalSize);
                }
            }
        });

        try {
            PutObjectResult result = ossClient.putObject(put);
            if (callback != null) {
                // The url parameter receives the ETag of the stored object, paired with the object
                // key.
                callback.onSuccess(result.getETag(), objectKey);
            }
        } catch (ClientException clientException) {
            // 请求异常。
            clientException.printStackTrace();
            if (callback != null) {
                callback.onFailure(String.valueOf(clientException));
            }
        } catch (ServiceException serviceException) {
            // Service errors are logged with their request id, code, host id and raw message
            // before the failure callback gets the exception's string form.
            LogUtils.error("RequestId" + serviceException.getRequestId());
            LogUtils.error("ErrorCode" + serviceException.getErrorCode());
            LogUtils.error("HostId" + serviceException.getHostId());
            LogUtils.error("RawMessage" + serviceException.getRawMessage());
            if (callback != null) {
                callback.onFailure(String.valueOf(serviceException));
            }
        }

    }

}
