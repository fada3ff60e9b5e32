/*
 * Reads the installed version name and runs the in-app update flow. upDataApp shows a dialog for
 * the newest version; its button calls download, which fetches the package on an OkHttp worker
 * thread while feeding a progress dialog through runOnUiThread. onDone then goes back to the main
 * thread, closes that dialog, and either shows a failure toast or passes the file to install,
 * which opens the system installer. The Activity given to upDataApp is carried through every step.
 */
package com.torberel.cashier.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.main.UpdateBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 应用信息与版本更新
 */
public class AppUtils {

    /**
     * 版本名，例如 "2.3.2"；取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            // Only a missing package falls back to ""; versionName itself is returned as the
            // manifest gives it.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 提示更新，确认后下载安装包（bean.getNewest().getPackageX()）到缓存目录并打开系统安装界面。
     * With force the dialog cannot be dismissed without updating.
     */
    public static void upDataApp(final Activity activity, final UpdateBean bean, final boolean force) {
        // Returns without a dialog when the Activity is gone or finishing, or when there is no
        // newest version to offer.
        if (activity == null || activity.isFinishing() || bean == null || bean.getNewest() == null) {
            return;
        }
        final UpdateBean.NewestBean newest = bean.getNewest();
        // The title ends with the version, e.g. " V2.3.3"; a null remark shows as an empty
        // message.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_tips) + " V" + newest.getVersion())
                .setMessage(newest.getRemark() == null ? "" : newest.getRemark())
                .setCancelable(!force)
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice dialog closes before download opens its own progress dialog.
                        dialog.dismiss();
                        download(activity, newest);
                    }
                });
        if (!force) {
            builder.setNegativeButton(R.string.update_later, null);
        }
        builder.show();
    }

    private static void download(final Activity activity, final UpdateBean.NewestBean newest) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(activity.getString(R.string.downloading_update));
        // The bar shows a percentage computed in onResponse.
        progressDialog.setMax(100);
        // Stays up until onDone dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // getExternalCacheDir returns null when external storage is unavailable; the internal
        // cache is used then.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // The name carries the version, e.g. "cashier_2.3.3.apk", so downloading the same version
        // again overwrites the earlier file.
        final File apk = new File(dir, "cashier_" + newest.getVersion() + ".apk");

        Request request = new Request.Builder().url(newest.getPackageX()).build();
        // enqueue runs the callbacks on OkHttp's worker thread, so every UI change below goes
        // through runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is reported as a null file.
                onDone(activity, progressDialog, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File result = null;
                ResponseBody body = response.body();
                // An HTTP error status or a missing body leaves result null and counts as a failed
                // download.
                if (response.isSuccessful() && body != null) {
                    InputStream in = body.byteStream();
                    OutputStream out = null;
                    try {
                        out = new FileOutputStream(apk);
                        // contentLength is -1 when the server sends no length; the bar then stays
                        // at 0 until the download ends.
                        long total = body.contentLength();
                        long done = 0;
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            done += len;
                            if (total > 0) {
                                // Computed in long so done * 100 cannot overflow: 3,000,000 of
                                // 12,000,000 bytes gives 25.
                                final int progress = (int) (done * 100 / total);
                                // One progress update is posted per chunk read, up to 8 KB each.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.setProgress(progress);
                                    }
                                });
                            }
                        }
                        // Set only after the whole stream is copied; an IOException midway leaves
                        // null, so a partial file is never installed.
                        result = apk;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (out != null) out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                // Closing the response releases the connection and its body stream.
                response.close();
                onDone(activity, progressDialog, result);
            }
        });
    }

    private static void onDone(final Activity activity, final ProgressDialog progressDialog, final File apk) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissal is skipped when the Activity is finishing, since its window is being
                // torn down.
                if (!activity.isFinishing()) {
                    progressDialog.dismiss();
                }
                if (apk == null) {
                    ToastUitl.show(activity.getString(R.string.download_failed));
                    return;
                }
                install(activity, apk);
            }
        });
    }

    private static void install(Context context, File apk) {
        // The manifest declares no FileProvider, so the file is handed over as a file:// uri;
        // from Android 7 the VM policy that forbids that is relaxed first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets the intent start from a plain Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
