/*
 * Checks the server for a newer app version and shows an update dialog. When the user accepts, it
 * downloads the APK to the cache on a background thread and starts the system installer through a
 * FileProvider URI. The ApkBean from the last successful check is kept in apk and the downloaded
 * file in apkFile; the dialog and the download read apk, and install reads apkFile, so a check
 * must come first. On Android 8.0 and later, install asks for the unknown-apps grant if it is
 * missing and stops there. The host activity must pass its permission result to callBackResult,
 * which then resumes the install or opens the system settings page.
 */
package com.jalrolin.diver.utils.net;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.bean.base.ApkBean;
import com.jalrolin.diver.utils.client.NewVerInstallPermissionRequestIn;
import com.jalrolin.toast.SmartToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App update: asks the server for the newest version; when it is newer than the installed one it
 * offers the update (forcedUpdate "Y": no way to decline), downloads the APK and installs it,
 * asking for the install permission first where Android needs it.
 */
public abstract class NewVer implements NewVerInstallPermissionRequestIn {
    /**
     * The request code callBackResult matches against; results with any other code are ignored
     * there.
     */
    private static final int INSTALL_PERMISSION_CODE = 10086;
    private final Activity activity;
    private ApkBean apk;
    private File apkFile;

    public NewVer(Activity activity) {
        this.activity = activity;
    }

    /** Told whether the server's newer version must be installed before going on. */
    public abstract void ifFocedUpdate(boolean focedUpdate);

    /** showNoUpdate: also say so when the installed version is the newest. */
    public void checkVersionAndDownLoad(boolean showNoUpdate) {
        HttpMethods.getInstance().queryNewAppVersion(new CallBack<BaseResponse<ApkBean>>() {
            @Override
            public void onNext(BaseResponse<ApkBean> response) {
                // An error reply or empty data leaves apk unchanged; the server's message is shown
                // only when showNoUpdate is true.
                if (!response.isOk() || response.getData() == null) {
                    if (showNoUpdate) {
                        SmartToast.show(response.getMsg());
                    }
                    return;
                }
                apk = response.getData();
                // For example, server "1.10" against installed "1.9" compares 10 with 9, so newer
                // is true; an equal or lower version falls to the no-update branch.
                boolean newer = compareVersion(apk.getVersionNum(), getAppVersionName(activity)) > 0;
                // The update is forced only when the version is newer and flagged "Y"; the
                // subclass hears the outcome on every successful check, including false.
                boolean forced = newer && "Y".equals(apk.getForcedUpdate());
                ifFocedUpdate(forced);
                if (newer) {
                    showNoticeDialog(forced);
                } else if (showNoUpdate) {
                    SmartToast.show("已是最新版本");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (showNoUpdate) {
                    SmartToast.show("网络错误");
                }
            }
        });
    }

    public void showNoticeDialog(boolean forced) {
        // There is nothing to offer before a successful check has stored apk.
        if (apk == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + apk.getVersionNum())
                .setMessage(apk.getVersionLog())
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (dialog, which) -> downLoad());
        // A forced update gets no negative button and cannot be cancelled, so updating is the only
        // way out of the dialog.
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void downLoad() {
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage("正在下载新版本...");
        progress.setCancelable(false);
        progress.show();
        // Uses the external cache and falls back to the internal cache when that is unavailable;
        // the fixed file name overwrites any earlier download.
        apkFile = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "update.apk");
        new Thread(() -> {
            boolean ok = false;
            // A blocking download on a plain thread with a new client; try-with-resources closes
            // the response.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apk.getVersionPath()).build()).execute()) {
                if (response.isSuccessful()) {
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                        byte[] buf = new byte[8192];
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    // Set only after the whole body is written; a non-2xx status or any exception
                    // leaves it false.
                    ok = true;
                }
            } catch (Exception ignored) {
                // reported below as a failed download
            }
            // Copied into an effectively final local so the UI-thread lambda can read it.
            boolean done = ok;
            // Dismissing the dialog, showing the toast and starting the installer all happen on
            // the UI thread.
            activity.runOnUiThread(() -> {
                progress.dismiss();
                if (done) {
                    install();
                } else {
                    SmartToast.show("下载失败");
                }
            });
        }).start();
    }

    private void install() {
        // Only Android 8.0 and later need the per-app install grant; older versions go straight to
        // the installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PERMISSION_CODE);
            return;
        }
        // The authority must match a provider declared as the package name plus ".fileprovider";
        // the read-grant flag lets the installer open the content URI.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    @Override
    public void callBackResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != INSTALL_PERMISSION_CODE) {
            return;
        }
        // An empty result array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            install();
        } else {
            // On denial this opens the app's unknown-apps settings page and does not retry the
            // install.
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName())));
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            // Returns "" when the package is not found; compareVersion parses that single empty
            // part as 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Compares dotted versions part by part as numbers ("1.10" > "1.9"). */
    private static int compareVersion(String a, String b) {
        // A null version becomes no parts, and a missing part counts as 0, so "1.2" equals
        // "1.2.0".
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A non-numeric part parses as 0: "2.1-beta" against "2.1" compares 0 with 1 at the
            // second part, so the first is smaller.
            int d = Integer.compare(i < x.length ? parse(x[i]) : 0, i < y.length ? parse(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            // trim allows spaces around a part; a part beyond the int range also throws
            // NumberFormatException and becomes 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
