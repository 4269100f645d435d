/*
 * Downloads a new app version and hands it to the installer. showDownloadDialog opens a progress
 * dialog (closed only by its cancel button) and fetches the apk from the given URL on a
 * background thread into the app's external download folder, updating the percentage as bytes
 * arrive. When the download completes the dialog closes and the apk goes to the system installer
 * through an ACTION_VIEW intent on its file URI (the app targets API 22, so a file URI is allowed).
 * Cancelling stops the download and deletes the partial file; a failed download closes the dialog
 * with a toast.
 */
package com.cyralor.user.pub.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {

    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final int DOWN_ERROR = 3;
    private static final String APK_NAME = "update.apk";

    private final Context mContext;
    private final String apkUrl;
    private ProgressDialog mDownloadDialog;
    private File apkFile;
    /** Set by the cancel button; the download thread stops at its next read. */
    private volatile boolean interceptFlag;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mDownloadDialog.setProgress(msg.arg1);
                    break;
                case DOWN_OVER:
                    mDownloadDialog.dismiss();
                    installApk();
                    break;
                case DOWN_ERROR:
                    mDownloadDialog.dismiss();
                    Toast.makeText(mContext, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    public UpdateManager(Context context, String apkUrl) {
        this.mContext = context;
        this.apkUrl = apkUrl;
    }

    /**
     * 显示下载对话框 and starts the download.
     */
    public void showDownloadDialog() {
        mDownloadDialog = new ProgressDialog(mContext);
        mDownloadDialog.setTitle("版本更新");
        mDownloadDialog.setMessage("正在下载最新版本...");
        mDownloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDownloadDialog.setMax(100);
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        interceptFlag = true;
                        dialog.dismiss();
                    }
                });
        mDownloadDialog.show();
        downloadApk();
    }

    private void downloadApk() {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        apkFile = dir == null ? null : new File(dir, APK_NAME);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = download();
                // After a cancel the dialog is already closed, and nothing more is shown.
                if (!interceptFlag) {
                    mHandler.sendEmptyMessage(done ? DOWN_OVER : DOWN_ERROR);
                }
            }
        }).start();
    }

    /**
     * Fetches apkUrl into apkFile. Returns true when the whole file arrived; after a cancel the
     * partial file is deleted.
     */
    private boolean download() {
        if (apkFile == null || apkUrl == null) {
            return false;
        }
        HttpURLConnection conn = null;
        try {
            apkFile.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.connect();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            int length = conn.getContentLength();
            InputStream is = conn.getInputStream();
            FileOutputStream fos = new FileOutputStream(apkFile);
            try {
                byte[] buf = new byte[4096];
                long count = 0;
                int lastProgress = -1;
                int numRead;
                while ((numRead = is.read(buf)) != -1) {
                    if (interceptFlag) {
                        break;
                    }
                    fos.write(buf, 0, numRead);
                    count += numRead;
                    int progress = length > 0 ? (int) (count * 100 / length) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        mHandler.obtainMessage(DOWN_UPDATE, progress, 0).sendToTarget();
                    }
                }
            } finally {
                fos.close();
                is.close();
            }
            if (interceptFlag) {
                apkFile.delete();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** 安装apk */
    private void installApk() {
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
