/*
 * Static helpers for checking whether a package is installed, launching another app and building a
 * small JSON error string. The two install checks differ: isInstallApp walks the full installed
 * package list and swallows any exception, while isInstalled looks the package up directly and
 * treats only NameNotFoundException as absent. convertMapToFormattedJson falls back to plain
 * string building if any JSON step throws.
 */
package com.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.unity3d.player.StringFog;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @desc :   平台各种工具类
 */

public class PlatformUtils {
    public static final String PACKAGE_WECHAT = StringFog.decrypt(new byte[] {}, new byte[] {});

    public static final String PACKAGE_MOBILE_QQ = StringFog.decrypt(new byte[] {}, new byte[] {});
    public static final String PACKAGE_QZONE = StringFog.decrypt(new byte[] {}, new byte[] {});
    public static final String PACKAGE_SINA = StringFog.decrypt(new byte[] {}, new byte[] {});

    public static boolean isInstallApp(Context context, String packageName) {
        // Stays false on an empty list, on no match, or on any exception, including the
        // NullPointerException that a null packageName throws at the equals call.
        boolean installed = false;
        List<PackageInfo> packageInfoList = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfoList = pm.getInstalledPackages(0);
            if (packageInfoList != null) {
                for (int i = 0; i < packageInfoList.size(); i++) {
                    String name = packageInfoList.get(i).packageName;

                    if (packageName.equals(name)) {

                        installed = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return installed;
    }

    public static boolean isInstalled(Context context, String packageName) {
        // Null context or empty name returns false up front, because only NameNotFoundException is
        // caught below.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            // GET_ACTIVITIES asks for activity info that is then discarded; only whether the
            // lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startApp(Activity activity, String packageName) {
        try {
            if (activity == null) {
                LogOut.e(StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {}));
                return;
            }
            PackageManager packageManager = activity.getPackageManager();
            // Null when the package is absent or has no launcher activity, and then the method
            // returns without any signal to the caller.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // NEW_TASK starts the target app in its own task rather than on top of this
                // activity's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将参数转为 json 字符串
     *
     * @param code 错误码
     * @param map  参数
     * @return map 转 json 字符串
     * */
    public static String convertMapToFormattedJson(int code, Map<String, String> map, String firstKey) {
        // 需要替换的键
        String[] keysToReplace = {};
        // Any JSON failure, such as put rejecting a null firstKey, skips to the string fallback
        // below.
        try {
            // 创建JSONObject对象
            JSONObject jsonObject = new JSONObject();
            // 放入错误码
            jsonObject.put(firstKey, code);
            // 放入其他数据
            if (null != map) {
                // Only keys listed in keysToReplace are copied from map and all other entries are
                // left out; each copied value has its replacements applied in the order written.
                for (String key : keysToReplace) {
                    Object value = map.get(key);
                    if (value != null) {
                        // 对值进行预处理
                        String processedValue = value.toString().replace(StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {})).replace(StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {})).replace("\n", StringFog.decrypt(new byte[] {}, new byte[] {})).replace("\r", StringFog.decrypt(new byte[] {}, new byte[] {})).replace("\t", StringFog.decrypt(new byte[] {}, new byte[] {}));

                        jsonObject.put(key, processedValue);
                    }
                }
            }
            // 再以字符串形式放入错误码
            jsonObject.put(StringFog.decrypt(new byte[] {}, new byte[] {}), String.valueOf(code));
            // 转成 Json String
            return jsonObject.toString();
        } catch (Exception e) {}
        // 转换出现异常，则直接拼接字符串
        StringBuilder jsonStringBuilder = new StringBuilder();
        // The fallback wraps the code between two fixed pieces, so code 404 yields the prefix,
        // then 404, then the suffix, and no map entries are included.
        jsonStringBuilder.append(StringFog.decrypt(new byte[] {}, new byte[] {}));
        jsonStringBuilder.append(code);
        jsonStringBuilder.append(StringFog.decrypt(new byte[] {}, new byte[] {}));

        return jsonStringBuilder.toString();
    }

}
