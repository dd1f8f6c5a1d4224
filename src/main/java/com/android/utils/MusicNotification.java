/*
 * Shows and refreshes an ongoing, non-clearable notification. Its custom layout displays an
 * HTML-formatted description and opens UnityPlayerActivity with a home action extra when tapped.
 * showNotification stores the manager and builder in static fields, so updateData and updateClick
 * do nothing until it has run once. onShowNotification and updateData act only after ad init, and
 * only when the ad manager's flag matches a fixed string. Every post uses id 1, replacing the
 * earlier notification rather than adding a new one.
 */
package com.android.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.RemoteViews;

import com.BaseApplication;
import com.android.appconfig.AppConfigManager;
import com.melneza.baseutils.AppBoxLogger;
import com.lannevel.adx.sdk.AdTool;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;

/**
 * 返回首页通知栏
 */
public class MusicNotification {

    /**
     * Every notify call here uses this id, so each post replaces the last.
     */
    public static final int showNavNotificationId = 1;
    public static final String ACTION_START_HOME = StringFog.decrypt(new byte[]{},
            new byte[]{});

    private static NotificationManager mNotificationManager;
    private static Notification.Builder mBuilder;
    /**
     * Counts updateData refreshes since the last full rebuild. It is reset to 0 once it reaches
     * 100.
     */
    private static int showTimes = 0;

    /**
     * Bound to the main looper, so the delayed repost runs on the UI thread whatever thread the
     * caller is on.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void onShowNotification(Context context, String desc) {
        if (!UnityPlayerActivity.isAdInit) {
            return;
        }
        if (!StringFog.decrypt(new byte[]{},
                new byte[]{}).equals(
                AdTool.getAdTool().getAdxManager().getIs_tf()))
            return;
        // On Android 13 and above, the notification is posted now and again after 5000 ms; the
        // second post carries the same id and replaces the first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showNotification(context, desc);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNotification(context, desc);
                }
            }, 5000);   /// 5秒后再展示一次
        } else {
            showNotification(context, desc);
        }
    }

    /**
     * Each call creates a new manager reference and builder, overwriting the static fields that
     * updateData and updateClick later use.
     */
    public static Notification showNotification(Context context, String desc) {
        int smallIcon = R.drawable.ic_launcher;
        mNotificationManager = (NotificationManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        mBuilder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = StringFog.decrypt(new byte[]{},
                    new byte[]{});
            String channelName = AppConfigManager.getInstance().getAppName();
            // Registering the channel on every show is allowed by the platform, because an
            // existing channel with the same id is kept rather than duplicated.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            mNotificationManager.createNotificationChannel(channel);//向notification管理器注册
            mBuilder.setChannelId(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
        }
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.music_notification_layout);
        Intent intent = new Intent(context, UnityPlayerActivity.class);
        intent.putExtra(StringFog.decrypt(new byte[]{},
                new byte[]{}), ACTION_START_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1 with FLAG_UPDATE_CURRENT means a later PendingIntent for the same target
        // and code replaces this one's extras, which updateClick relies on.
        PendingIntent pendIntent = PendingIntent.getActivity(context, 1,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.lay_home, pendIntent);
        // desc is parsed as HTML, so markup tags in it style the displayed text.
        contentView.setTextViewText(R.id.tv_desc, Html.fromHtml(desc));
        mBuilder.setContent(contentView);
        mBuilder.setContent(contentView);
        mBuilder.setSmallIcon(smallIcon);
        mBuilder.setAutoCancel(false);
        mBuilder.setOngoing(true);
        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        //取消铃声
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {  //api21之前
            mBuilder.setSound(null);
        } else {
            mBuilder.setSound(null, null);
        }

        Notification notification = mBuilder.build();
        // Assigning flags replaces whatever flags build produced. The notification then can't be
        // swiped away or removed by clear-all.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        mNotificationManager.notify(showNavNotificationId, notification);
        return notification;
    }

    public static void updateData(String desc) {
        if (!UnityPlayerActivity.isAdInit) {
            return;
        }
        if (!StringFog.decrypt(new byte[]{},
                new byte[]{}).equals(
                AdTool.getAdTool().getAdxManager().getIs_tf()))
            return;
        if (mNotificationManager != null && mBuilder != null) {
            // For example, calls 1 to 100 each refresh; on the 100th, showTimes becomes 100, the
            // check below triggers a full rebuild and resets the counter to 0, and the next call
            // starts counting from 1 again.
            if (showTimes < 100) {
                ++showTimes;
                AppBoxLogger.log(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                RemoteViews contentView = mBuilder.build().contentView;
                contentView.setTextViewText(R.id.tv_desc, Html.fromHtml(desc));
                // The repost uses the same id, so the visible notification is updated in place.
                mNotificationManager.notify(showNavNotificationId, mBuilder.build());
            }
        }
        if (showTimes >= 100) {
            // The rebuild uses the application context, because updateData receives no context of
            // its own.
            showNotification(BaseApplication.getContext(), desc);
            showTimes = 0;
        }
    }

    /**
     * Unlike the other entry points, there is no ad-init or flag gate here; a null context or no
     * prior show leaves the notification untouched.
     */
    public static void updateClick(Context context, boolean isMainClick) {
        if (context != null) {
            if (mNotificationManager != null && mBuilder != null) {
                AppBoxLogger.log(StringFog.decrypt(new byte[]{},
                        new byte[]{}), StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                RemoteViews contentView = mBuilder.build().contentView;
                Intent intent = new Intent(context, UnityPlayerActivity.class);
                // A main click uses the same target and extra as showNotification. Otherwise an
                // empty intent with no component is attached.
                if (isMainClick) {
                    intent.putExtra(StringFog.decrypt(new byte[]{},
                            new byte[]{}), ACTION_START_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent();
                }
                // The same request code 1 is reused with FLAG_UPDATE_CURRENT, so this intent
                // replaces the one set when the notification was shown.
                PendingIntent pendIntent = PendingIntent.getActivity(context, 1,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
                contentView.setOnClickPendingIntent(R.id.lay_home, pendIntent);
                mNotificationManager.notify(showNavNotificationId, mBuilder.build());
            }
        }
    }

}
