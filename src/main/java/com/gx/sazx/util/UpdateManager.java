/*
 * Offers an update in a dialog, downloads the APK on a background thread while a progress dialog
 * shows the percentage, and then opens the system installer. checkUpdate shows the prompt, its
 * button calls download, and a finished download calls install. Every UI change from the download
 * thread is posted to the main thread through handler. A failed forced update shows the prompt
 * again, so a forced update keeps asking until a download succeeds.
 */
package com.gx.sazx.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：提示、下载并安装新版本
 */
public class UpdateManager {
    private static UpdateManager instance;
    /**
     * Bound to the main looper, so Runnables posted from the download thread change dialogs on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * @param type 2为强制更新，不能取消
     */
    public void checkUpdate(final Context context, final String version, final String apkUrl, final String message,
                            final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + version)
                .setMessage(message)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context, version, apkUrl, message, type);
                    }
                });
        // A forced update gets no negative button and ignores back presses and outside touches;
        // any other type can be dismissed.
        if (type == 2) {
            builder.setCancelable(false);
        } else {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void download(final Context context, final String version, final String apkUrl, final String message,
                          final int type) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The external cache directory is null when external storage is unavailable, so the
        // internal cache is used then. The fixed file name means each download overwrites the
        // previous one.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, "sazx.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                    // getContentLength is -1 when the server sends no length, and the progress
                    // then stays at 0.
                    final int total = conn.getContentLength();
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        long count = 0;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            count += len;
                            // Percent of bytes received, e.g. 4,096,000 of 8,192,000 bytes gives
                            // 50; count is a long, so count * 100 does not overflow for large
                            // files.
                            final int progress = total > 0 ? (int) (count * 100 / total) : 0;
                            // One post per buffer read; each Runnable captures its own progress
                            // value.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setProgress(progress);
                                }
                            });
                        }
                    } finally {
                        // Runs even when reading or writing fails, before the IOException reaches
                        // the outer catch.
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    success = false;
                }
                // Copied into a final local so the anonymous Runnable can read it.
                final boolean ok = success;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (ok) {
                            // Reached only when the read loop ended normally and the file was
                            // closed.
                            install(context, apk);
                        } else {
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                            if (type == 2) {
                                checkUpdate(context, version, apkUrl, message, type);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    private void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared with this package name plus
        // ".fileprovider", and its paths must cover the cache folder holding apk; otherwise
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
