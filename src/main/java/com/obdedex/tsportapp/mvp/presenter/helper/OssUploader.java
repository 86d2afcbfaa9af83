package com.obdedex.tsportapp.mvp.presenter.helper;

import android.text.TextUtils;

import logging.util.LogUtils;
import com.a.a.a.a.a_2;
import com.a.a.a.a.b.a.f;
import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.a.a.a.a.d.i;
import com.a.a.a.a.d.j;
import com.a.a.a.a.d_2;
import com.a.a.a.a.e_2;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exStartApp;
import com.obdedex.tsportapp.mvp.ui.util.DateFormatUtil;
import com.dravator.xinhuasdk.utils.PreferenceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.UUID;

public class OssUploader {

    public interface UploadCallback {
        void onStart();
        void onProgress(long currentSize, long totalSize);
        void onFailure(String msg);
        void onSuccess(String url, String objectKey);
    }
    static boolean initialized = false;
    static OssUploader instance;
    private final String basePath = "rest";
    static BaseResult_exStartApp startAppBean;
    private static c_2 ossClient;

    public static OssUploader getInstance() {
        if (instance == null) {
            instance = new OssUploader();
            startAppBean = (BaseResult_exStartApp) PreferenceHelper.getObject(WEApplication.instance, "start_app_bean");
            init();
        }
        return instance;
    }

    public static void init() {
        if (!initialized) {

            if (startAppBean==null) {
                LogUtils.debug("oss 账号信息读取失败");
                return;
            }
            if (TextUtils.isEmpty(startAppBean.getAliyun_access_key_id())) {
                startAppBean.setAliyun_access_key_id("YOUR_ACCESS_KEY_ID");
                startAppBean.setAliyun_access_key_secret("YOUR_ACCESS_KEY_SECRET");
            }
            f credentialProvider = new f(startAppBean.getAliyun_access_key_id(), startAppBean.getAliyun_access_key_secret());

            // 客户端配置
            a_2 conf = new a_2();
            conf.c(15000);
            conf.b(15000);
            conf.a(5);
            conf.d(2);

            ossClient = new d_2(WEApplication.instance, "http://oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf);

            initialized = true;
        }
    }

    public String uploadFile(String filePath, UploadCallback callback) {
        try {

            long contentLength = getFileSize(new File(filePath));
            String fileKey;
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
            return putFile(buildObjectKey(0) + ".jpg", filePath, callback);
        }

    }

    public String buildObjectKey(long contentLength) {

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
                size = fis.available();
            }

        } else {
            file.createNewFile();
        }
        return size;
    }


    private String putFile(String fileKey, String filePath, UploadCallback callback) {
        i put = new i(startAppBean.getOss_file_bucket(), fileKey, filePath);
        executeUpload(fileKey, callback, put);
        return fileKey;
    }

    private void executeUpload(final String objectKey, final UploadCallback callback, i put) {
        if (callback != null) {
            callback.onStart();
        }

        ossClient.a(put, new com.a.a.a.a.a.a_2<i, j>() {
            @Override
            public void a(i request, j result) {
                if (callback != null) {
                    callback.onSuccess(result.a(), objectKey);
                }
            }

            @Override
            public void a(i request, b_2 clientException, e_2 serviceException) {
               // 请求异常。
                if (callback != null) {
                    callback.onFailure(String.valueOf(clientException != null ? clientException : serviceException));
                }
            }
        });

        put.a(new com.a.a.a.a.a.b_2<i>() {
            @Override
            public void a(i request, long currentSize, long totalSize) {
                if (callback != null) {
                    callback.onProgress(currentSize,totalSize);
                }
            }
        });


        try {
            ossClient.a(put);
        } catch (b_2 clientException) {
            clientException.printStackTrace();
        } catch (e_2 serviceException) {
            LogUtils.error("RequestId" + serviceException.c());
            LogUtils.error("ErrorCode" + serviceException.b());
            LogUtils.error("HostId" + serviceException.d());
            LogUtils.error("RawMessage" + serviceException.e());
        }

    }

}
