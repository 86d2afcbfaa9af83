/*
 * Offers an app update in a dialog, downloads the package with ApkDownloader while showing
 * progress in a custom-layout notification, then launches the system installer. The dialog's
 * confirm button calls startDownload, which builds the notification and then starts the download
 * thread with the listener from initListener. The listener's callbacks run on the download thread
 * and use the notificationManager and notification fields. startDownload therefore has to fill
 * those fields before any callback fires.
 */
package com.obdedex.tsportapp.mvp.ui.app_update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.RemoteViews;

import com.dravator.xinhuasdk.utils.DialogUtils;
import com.dravator.xinhuasdk.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.dravator.wpy.R;

/**
 * 描述:应用程序升级管理类
 * ==============================================
 */
public class UpdateManager {

    //提示模式，可选，强制模式
    public  enum UpdateMode {
        chooose_mode,
        force_mode
    }

    //下载监听
    ApkDownloader.DownloadListener listener = null;

    //下载进度通知
    NotificationManager notificationManager;
    Notification notification;
    /**
     * Every notify and cancel here targets this one id, so a second download replaces the first
     * one's notification entry.
     */
    int notificationId = 201818;

    Context context;

    //构造函数,必须传入当前上下文
    public UpdateManager(Context context) {
        this.context = context;
        initListener();
    }

    /**
     * 初始化下载监听
     */
    private void initListener() {
        this.listener = new ApkDownloader.DownloadListener() {
            @Override
            public void onComplete(String filePath) {

                // The finished status is posted, then the notification is removed at once before
                // the file is handed to the installer.
                notification.contentView.setTextViewText(R.id.tvDownStatus, "下载完成");
                notificationManager.notify(notificationId, notification);
                notificationManager.cancel(notificationId);

                installApk(filePath);
            }

            @Override
            public void onProgress(String totalShow, int percent) {
                // The maximum of 100 matches the percent scale ApkDownloader computes. totalShow
                // is its ready-made "done/total" text.
                notification.contentView.setProgressBar(R.id.pb, 100, percent, false);
                notification.contentView.setTextViewText(R.id.tvDownTips, totalShow);
                notificationManager.notify(notificationId, notification);

            }

            @Override
            public void onCancelled() {
                //下载线程回调,切回主线程提示
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("您已取消下载");
                        notificationManager.cancel(notificationId);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                // The notification is left showing the error text rather than cancelled, so the
                // failure stays visible.
                notification.contentView.setTextViewText(R.id.tvDownStatus, "下载出错,稍后再试");
                notificationManager.notify(notificationId, notification);
            }

        };

    }

    /**
     * @param downloadUrl 下载路径
     * @param updateLog   更新日志
     * @param updateMode  更新模式
     */
    public void showUpdateDialog(final String downloadUrl, String updateLog, UpdateMode updateMode) {
        // The confirm button starts the download with the listener from initListener. The other
        // button only dismisses the dialog.
        AlertDialog.Builder dialog = DialogUtils.createDialog(this.context, "版本升级", updateLog,
                "马上更新", "下次再说", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        startDownload(downloadUrl, listener);
                        arg0.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });

        if (updateMode == UpdateMode.force_mode) {
        }
        dialog.create().show();
    }


    /**
     * 开始下载
     */
    private boolean startDownload(String downloadUrl, ApkDownloader.DownloadListener downloadListener) {
        // The flag is reset first so a cancel left over from an earlier run cannot stop this one
        // on its first chunk.
        ApkDownloader.cancelled = false;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification(R.mipmap.ic_launcher, "", System.currentTimeMillis());
        ToastUtils.show("开始下载");
        //提示条的布局问题
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_download_app);
        //默认进度条
        notification.contentView.setProgressBar(R.id.pb, 100, 0, false);

        // Tapping the notification body opens an activity of the same class as the given context.
        Intent intent = new Intent(context, context.getClass());
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

        notification.contentIntent = contentIntent;

        // The click and delete broadcasts both go to NotificationReceiver with request code 0.
        // They remain distinct PendingIntents because their actions differ. The "action" extra (0
        // for click, 1 for delete) tells them apart.
        Intent clickIntent = new Intent(context, NotificationReceiver.class);
        clickIntent.setAction("click");
        clickIntent.putExtra("action", 0);
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(
                context, 0, clickIntent, 0);
        notification.contentView.setOnClickPendingIntent(R.id.rlNotiMain,
                clickPendingIntent);

        /**
         * 用户点击"清除通知"后发送Broadcast Action为"delete"的通知并由NotificationReceiver接收
         */
        Intent delIntent = new Intent(context, NotificationReceiver.class);
        delIntent.setAction("delete");
        delIntent.putExtra("action", 1);
        notification.deleteIntent = PendingIntent.getBroadcast(context,
                0, delIntent, 0);
        // 显示提示信息
        notification.contentView.setTextViewText(R.id.tvTitle, context.getResources().getString(R.string.app_name));

        //显示时间
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // The start time is shown as hours and minutes, for example "14:05".
        String time = sdf.format(new Date());
        notification.contentView.setTextViewText(R.id.tvDownTime, time);
        // 发出通知
        notificationManager.notify(notificationId, notification);
        // The thread is started last so every notification field the listener touches exists
        // before the first callback.
        ApkDownloader thread = new ApkDownloader(downloadUrl, downloadListener);
        thread.start();
        return false;
    }

    /**
     * 安装apk文件
     */
    private void installApk(String filePath) {
        // 通过Intent安装APK文件
        File apkfile = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkFileUri = FileProvider.getUriForFile(context, "net.dravator.wpy.provider", apkfile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
        } else {
            // setFlags replaces any existing flags, and NEW_TASK is the only flag on this path.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
