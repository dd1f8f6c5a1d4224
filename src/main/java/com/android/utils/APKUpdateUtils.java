/*
 * Asks a server whether this app's package and version needs an update and, depending on the JSON
 * answer, shows a forced or optional update dialog. Accepting either dialog calls downloadAPK,
 * which uses FileDownloader to save the APK into the external cache directory. When the download
 * completes, the shared listener starts an install intent, choosing which activity should handle
 * it. The download target is passed through two instance fields: downloadAPK writes apkSavePath
 * and apkName, and the listener's completed callback reads them back to find the file.
 */
package com.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.BaseApplication;
import com.android.utils.dialog.DialogHelper;
import com.melneza.baseutils.ActivityUtils;
import com.melneza.baseutils.AppBoxLogger;
import com.melneza.baseutils.StringUtils;
import com.melneza.retrofithttp.RetrofitHttpManager;
import com.melneza.retrofithttp.callback.SimpleCallBack;
import com.melneza.retrofithttp.exception.ApiException;
import com.g.is.AConfig;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * 检查更新和升级
 */

public class APKUpdateUtils {
    /**
     * Single shared instance, created lazily the first time instance() is called.
     */
    private static APKUpdateUtils mInstance;

    public static APKUpdateUtils instance() {
        if (mInstance == null) {
            mInstance = new APKUpdateUtils();
        }
        return mInstance;
    }


    public void checkUpdate(final Activity activity, String versionCode) {
        // The request URL is Constants.UPDATE_DOWNLOAD_URL, then the package name, then a
        // decrypted separator segment, then the caller's versionCode. The response arrives as an
        // Object and is cast to String.
        RetrofitHttpManager.get(Constants.UPDATE_DOWNLOAD_URL + AConfig.getPackageName() + StringFog.decrypt(new byte[]{}, new byte[]{}) + versionCode).
                execute(new SimpleCallBack() {

                    @Override
                    public void onSuccess(Object response) {
                        // handleUpdateResponse belongs to this anonymous callback, so it can read
                        // the activity captured from checkUpdate.
                        handleUpdateResponse((String) response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        AppBoxLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                    /**
                     * 处理接口检查更新返回数据
                     *
                     * @param response
                     */
                    public void handleUpdateResponse(String response) {
                        //接口返回的数据为json数据格式
                        AppBoxLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + response);
                        // Activity.isDestroyed exists only from API 17, so it is checked only
                        // there. On older versions the response is handled whatever the activity's
                        // state.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (activity != null && activity.isDestroyed()) {
                                return;
                            }
                        }
                        // getString throws JSONException if any of the four keys is missing. The
                        // catch below only prints the stack trace, so a partial response shows no
                        // dialog.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final String requireUpdate = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            final String versionDesc = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            final String fileName = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            final String installFileUrl = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            //请求更新提示框
                            if (StringUtils.equals(requireUpdate, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                //强制更新提示框
                                if (ActivityUtils.isAlive(activity)) {
                                    // Forced update: the left button closes the activity and the
                                    // right button starts the download. A requireUpdate value that
                                    // matches neither compared string shows no dialog.
                                    Dialog forceUpdateDialog = DialogHelper.showLeftAndRightBtnDialog(activity,
                                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            versionDesc,
                                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            R.drawable.new_version, new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                }
                                            }, new DialogHelper.DialogBtnClickListener() {
                                                @Override
                                                public void clickLeftBtn() {
                                                    activity.finish();
                                                }

                                                @Override
                                                public void clickRightBtn() {
                                                    downloadAPK(installFileUrl, fileName);
                                                }
                                            }
                                    );
                                    // Turning off both kinds of cancel means Back and outside taps
                                    // cannot dismiss the dialog, so the user has to pick one of
                                    // its two buttons.
                                    forceUpdateDialog.setCanceledOnTouchOutside(false);
                                    forceUpdateDialog.setCancelable(false);
                                }
                            } else if (StringUtils.equals(requireUpdate, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                //非强制更新提示框
                                if (ActivityUtils.isAlive(activity)) {
                                    // Optional update: the left button does nothing beyond closing
                                    // the dialog, and the dialog stays cancelable.
                                    DialogHelper.showLeftAndRightBtnDialog(activity,
                                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            versionDesc,
                                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            StringFog.decrypt(new byte[]{}, new byte[]{}),
                                            R.drawable.new_dow, new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                }
                                            }, new DialogHelper.DialogBtnClickListener() {
                                                @Override
                                                public void clickLeftBtn() {
                                                }

                                                @Override
                                                public void clickRightBtn() {
                                                    downloadAPK(installFileUrl, fileName);
                                                }
                                            }
                                    );
                                }
                            }

                        } catch (Exception e) {
                            // Parse errors and dialog errors are swallowed here, so the caller
                            // gets no result back.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Written by downloadAPK right after the task starts, and read by completed to rebuild the
     * downloaded file's location.
     */
    private String apkSavePath = "";
    private String apkName = "";
    /**
     * A single listener is shared by every download task. Apart from completed, its callbacks only
     * log.
     */
    private FileDownloadListener mFileDownloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            AppBoxLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), soFarBytes + "");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            AppBoxLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), soFarBytes + "");
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            AppBoxLogger.i(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // If no file exists at the recorded path, completed returns without starting anything.
            File file = new File(apkSavePath, apkName);
            if (file.exists()) {
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context, not from an Activity.
                Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uriForFile = FileProvider.getUriForFile(BaseApplication.getAppContext(), Constants.FILE_PROVIDER_AUTHORITY, file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uriForFile, StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    // Before API 24 a plain file URI is allowed, and the MIME type is worked out
                    // from the file name's suffix.
                    intent.setDataAndType(Uri.fromFile(file), getMIMEType(file));
                }
                // Lists every activity that can handle the intent. The two passes below pin one of
                // them as both the package and the component.
                List<ResolveInfo> list = BaseApplication.getAppContext().getPackageManager().queryIntentActivities(intent, 0);
                // 这个for循环，处理有多个可选的打开文件方式的情况
                try {
                    // Reads a boolean field of ResolveInfo by reflection. The first entry where it
                    // is true is chosen. If the field cannot be found, the exception is swallowed
                    // and the fallback below decides.
                    Field field = ResolveInfo.class.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    field.setAccessible(true);
                    for (ResolveInfo resolveInfo : list) {
                        boolean value = false;
                        try {
                            // An IllegalAccessException leaves value false, so that entry is
                            // skipped.
                            value = (Boolean) field.get(resolveInfo);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        if (value) {
                            intent.setPackage(resolveInfo.activityInfo.packageName);
                            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                            break;
                        }
                    }
                } catch (Exception e) {
                }
                //未选定时取第一个非本应用的处理方
                try {
                    // Runs only if the reflective pass pinned nothing. It picks the first handler
                    // whose package is not this app's own package.
                    if (intent.getPackage() == null) {
                        for (ResolveInfo resolveInfo : list) {
                            //不能是自己
                            if (!resolveInfo.activityInfo.packageName.equals(BaseApplication.getAppContext().getPackageName())) {
                                intent.setPackage(resolveInfo.activityInfo.packageName);
                                intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                                break;
                            }
                        }
                    }
                } catch (Exception e) {

                }
                AppBoxLogger.i(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // If no handler was pinned, for example because the list was empty, the intent
                // stays implicit and the system resolves it.
                BaseApplication.getAppContext().startActivity(intent);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            AppBoxLogger.i(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            AppBoxLogger.i(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            AppBoxLogger.i(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    };

    /**
     * 下载APK并进行安装
     */
    public void downloadAPK(String url, String name) {
        // The external cache directory is both where the download is saved and the boundary that
        // isInsideDir checks against.
        File filesDir = BaseApplication.getAppContext().getExternalCacheDir();
        String apkSavePath = filesDir.getPath();
        // An empty URL only shows a toast, and the stored path and name are left unchanged.
        if (StringUtils.isEmpty(url)) {
            Toast.makeText(BaseApplication.getAppContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        } else {
            File file = new File(apkSavePath, name);
            // The name comes from the server response. A name such as "../x.apk" resolves outside
            // the cache directory, so nothing is downloaded, with no message.
            if (!isInsideDir(filesDir, file)) {
                return;
            }
            // With false as the second argument of setPath, the path is treated as the file
            // itself, not a directory. setCallbackProgressTimes(40) limits progress callbacks to
            // about 40 per download.
            FileDownloader.getImpl().create(url)
                    .setPath(file.getAbsolutePath(), false)
                    .setCallbackProgressTimes(40)
                    .setListener(mFileDownloadListener).start();
            // These fields are overwritten by each new download, so completed always looks for the
            // most recently requested file.
            this.apkSavePath = apkSavePath;
            this.apkName = name;
        }
    }

    /**
     * Returns true only if file resolves to somewhere strictly below dir. Both paths are
     * canonicalised first, so ".." segments and symlinks are resolved before the comparison.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // The separator is appended so sibling prefixes don't match. For dir /a/cache, the
            // path /a/cache2/x.apk starts with "/a/cache" but not with "/a/cache/", so it is
            // rejected. The directory itself is rejected too.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 获取文件mimetype
     */
    public String getMIMEType(File file) {
        String fileName = file.getName();
        // Finds the last occurrence of a decrypted delimiter string. If it is absent, idx is -1
        // and the substring starting at 0 is the whole file name.
        int idx = fileName.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The suffix is lowercased because the extension lookup is case-sensitive. If the
        // extension is unknown, the lookup returns null, and that null is used as the intent type.
        String suffix = fileName.substring(idx + 1, fileName.length()).toLowerCase();
        //MimeTypeMap.getSingleton()是一个单例
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        //根据后缀获取MIME类型
        return mime.getMimeTypeFromExtension(suffix);
    }

    /**
     * Returns the directory that completed will look in, as last set by downloadAPK or the setter.
     */
    public String getApkSavePath() {
        return apkSavePath;
    }

    /**
     * Changing this before a download completes changes which file completed tries to install.
     */
    public void setApkSavePath(String apkSavePath) {
        this.apkSavePath = apkSavePath;
    }

    public String getApkName() {
        return apkName;
    }

    /**
     * Like setApkSavePath, this redirects the file that completed installs if called before the
     * download finishes.
     */
    public void setApkName(String apkName) {
        this.apkName = apkName;
    }
}
