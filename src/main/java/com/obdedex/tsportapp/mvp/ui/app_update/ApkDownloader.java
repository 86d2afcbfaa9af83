/*
 * Downloads a file from a URL to a fixed path under StorageConfig.storageDir on its own thread,
 * writing 128 KB chunks to disk and reporting to a DownloadListener. Progress reports are
 * throttled by a Handler that re-enables reporting 200 ms after each one. The static cancelled
 * flag is checked between chunks. A run normally ends with one of onComplete, onCancelled or
 * onError.
 */
package com.obdedex.tsportapp.mvp.ui.app_update;

import android.os.Handler;
import android.os.Message;

import com.obdedex.tsportapp.mvp.config.StorageConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 描述:文件下载器
 * ==============================================
 */
public class ApkDownloader extends Thread {

    private String apkFilePath = StorageConfig.storageDir + "//wangpingyuan.apk";//文件存储路径
    private String downloadUrl = "";

    /**
     * Gate for progress callbacks. It is cleared when a report is sent and set again by
     * progressHandler, so reports arrive at most about every 200 ms rather than once per chunk.
     */
    private boolean progressReady = true;

    //是否取消下载
    public static boolean cancelled = false;

    public interface DownloadListener {

        void onCancelled();

        void onError(String msg);

        void onProgress(String totalShow, int percent);

        void onComplete(String filePath);

    }

    private DownloadListener listener;

    public ApkDownloader(String downPath, DownloadListener listener) {

        this.downloadUrl = downPath;
        this.listener = listener;

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this
     * ApkDownloader, so construction needs a thread with a Looper. Its messages are handled there,
     * not on the download thread.
     */
    private Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressReady = true;
        }
    };

    @Override
    public void run() {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(this.downloadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000);
            //创建本地文件夹
            File smDir = new File(StorageConfig.storageDir);
            if (!smDir.exists()) {
                smDir.mkdirs();
            }
            File videoFile = createDownloadFile(apkFilePath);
            is = conn.getInputStream();
            byte[] buffer = new byte[128 * 1024];
            int len;

            // The content length in bytes is held as a double so later divisions keep fractions;
            // 5,242,880 bytes gives totalShow "5.00".
            double total = conn.getContentLength();
            double totalMb = (total / 1024) / 1024;
            String totalShow = String.format("%.2f", totalMb);

            //进度变量
            int completed = 0;
            int percent = 0;
            fos = new FileOutputStream(videoFile);
            progressReady = true;
            while ((len = is.read(buffer, 0, 128 * 1024)) != -1) {
                // The flag is checked once per read, so a cancel takes effect after at most one
                // more chunk, and the partly written file stays on disk.
                if (!cancelled) {

                    fos.write(buffer, 0, len);
                    fos.flush();

                    completed += len;

                    if (listener != null && progressReady) {

                        progressReady = false;
                        // Message 0 is the only kind sent. Its delivery re-arms progressReady, and
                        // removeMessages(0) drops a pending one when the run ends.
                        progressHandler.sendEmptyMessageDelayed(0, 200);

                        // 整数除法,已下载的KB数取整
                        double completedKb = completed / 1024;
                        String show;
                        // A download at 512,000 bytes gives completedKb 500, shown as
                        // "500KB/5.00MB". At 2,097,152 bytes it gives 2048 KB, shown as
                        // "2.00MB/5.00MB".
                        if (completedKb < 1024) {
                            show = String.format("%.0f", completedKb) + "KB/" + totalShow + "MB";
                        } else {

                            double completedMb = completedKb / 1024;
                            show = String.format("%.2f", completedMb) + "MB/" + totalShow + "MB";

                        }

                        // The cast truncates: 512,000 of 5,242,880 bytes is 9.77%, reported as 9.
                        percent = (int) ((completed / total) * 100);

                        listener.onProgress(show, percent);
                    }
                } else {

                    if (listener != null)
                        listener.onCancelled();
                    break;
                }
            }
            // This is skipped after a cancel, because the loop broke out with cancelled still
            // true.
            if (listener != null && !cancelled)
                listener.onComplete(apkFilePath);

            progressHandler.removeMessages(0);

        } catch (Exception e) {
            e.printStackTrace();
            progressHandler.removeMessages(0);

            if (listener != null)
                listener.onError("下载出错啦");

        } finally {
            closeQuietly(fos);
            closeQuietly(is);
            if (conn != null)
                conn.disconnect();
        }
        // The flag is reset after every outcome so it does not stop the next download in this
        // process.
        cancelled = false;
    }


    //创建文件
    private File createDownloadFile(String path) {
        // Any exception here is swallowed. A real write problem then surfaces from the
        // FileOutputStream in run and goes to onError.
        File myCaptureFile = null;
        try {

            myCaptureFile = new File(apkFilePath);
            createParentDirectories(myCaptureFile);
            myCaptureFile.createNewFile();

        } catch (Exception e) {
        }
        return myCaptureFile;
    }

    /**
     * 创建父目录
     */
    private void createParentDirectories(File f) {
        // The method recurses to the topmost missing ancestor first, then creates directories on
        // the way back down.
        File parentFile = f.getParentFile();
        if (!parentFile.exists()) {
            createParentDirectories(parentFile);
            parentFile.mkdirs();
        }
    }

    /**
     * Close errors are ignored so cleanup in finally never replaces the outcome already reported.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

}
