/*
 * Downloads a file to the public Downloads folder and mirrors its progress in one notification.
 * Each intent supplies a base URL and a path as extras. onHandleIntent, which IntentService runs
 * on its worker thread, posts the initial notification and starts DownloadAPI with a progress
 * listener. Progress callbacks and errors all rewrite the same notification id, and removing the
 * app's task cancels it.
 */
package com.ixtazo.airpods.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;

import androidx.core.app.NotificationCompat;

import com.ixtazo.airpods.R;
import com.ixtazo.airpods.databean.Download;
import com.ixtazo.airpods.download.DownloadAPI;
import com.ixtazo.airpods.download.DownloadProgressListener;
import com.ixtazo.airpods.utils.FileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * 文件下载服务
 */
public class DownloadService extends IntentService {

    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager mNotificationManager;
    /**
     * Fixed notification id, so every post replaces the one notification instead of adding
     * another.
     */
    private int id = 23;
    Download download;
    String path;
    String baseUrl;
    File outputFile;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Both extras are read without checks; a missing one arrives as null.
        path = intent.getStringExtra("path");
        baseUrl = intent.getStringExtra("baseUrl");

        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationBuilder = new NotificationCompat.Builder(this)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.update_version))
                .setContentText("downLoad");
        mNotificationManager.notify(id,
                notificationBuilder.build());
        downLoad();

    }
    private void downLoad() {
        download = new Download();
        DownloadProgressListener listener = new DownloadProgressListener() {
            @Override
            public void update(long downloaded, long total, boolean completed) {
                download.setTotalFileSize(total);
                download.setCurrentFileSize(downloaded);

                // Multiplying in long avoids int overflow for large files; e.g. 512 of 2048 bytes
                // gives 25, and an unknown total of 0 or less gives 100 once completed, else 0.
                int progress = total > 0 ? (int) (downloaded * 100 / total) : (completed ? 100 : 0);
                download.setProgress(progress);

                sendNotification(download);

            }

        };


        // Fixed file name in the public Downloads directory, so each download targets the same
        // file.
        outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "shijie.apk");

        DownloadAPI downloadAPI = new DownloadAPI(baseUrl, listener);
        downloadAPI.downloadAPK(path, outputFile, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object value) {
                downloadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                downloadError();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    private void sendNotification(Download download) {
        // Max 100 matches the percentage computed by the listener; the text shows current size
        // over total size.
        notificationBuilder.setProgress(100, download.getProgress(), false);
        notificationBuilder.setContentText(
                FileUtils.getDataSize(download.getCurrentFileSize()) + "/" +
                        FileUtils.getDataSize(download.getTotalFileSize()));
        mNotificationManager.notify(id, notificationBuilder.build());
    }

    private void downloadCompleted() {
    }

    private void downloadError() {
        mNotificationManager.cancel(id);
        // Max 0 removes the progress bar, so only the error text is shown.
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(getResources().getString(R.string.download_error));
        mNotificationManager.notify(id, notificationBuilder.build());
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // 任务被移除时清除通知
        mNotificationManager.cancel(id);
    }

}
