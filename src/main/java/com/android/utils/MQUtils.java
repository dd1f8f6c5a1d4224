/*
 * Opens a Meiqia customer-service chat from the app's current activity and reports usage events
 * around it through MultiProcessBoxTracker. Each startMQ overload logs an opening event, builds a
 * client-info map from its arguments plus the device ID, builds the conversation intent with
 * MQIntentBuilder and launches it. It then hands MQConfig a lifecycle callback that reports when
 * the chat screen is created and, on destroy, reports the time spent and closes the chat service.
 * The two overloads differ only in which client-info fields they send.
 */
package com.android.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.g.is.AConfig;
import com.meiqia.core.MQManager;
import com.meiqia.core.MQScheduleRule;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.callback.MQActivityLifecycleCallback;
import com.meiqia.meiqiasdk.imageloader.MQGlideImageLoader4;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.unity3d.player.StringFog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MQUtils {

    /**
     * Launches the chat with name, phone, device ID and a mapped sex value as client info;
     * customizedId only chooses the routing group and is never sent as the customized id.
     */
    public static void startMQ(String customizedId, String userName, String tel, String sex) {

        HashMap<String, String> map = new HashMap<String, String>();
        // Both the key and the value of this opening event come from StringFog.decrypt; the event
        // is sent before any chat setup, so it is logged even if a later step throws.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);

        // The image loader is installed on every call, before the conversation activity exists, so
        // the chat screen loads images through the Glide 4 loader.
        MQImage.setImageLoader(new MQGlideImageLoader4());

        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userName);
        clientInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tel);
        clientInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AConfig.getDeviceID());
        // sexStr starts at a default and is replaced only when sex equals one of two decrypted
        // strings; because equals is called on the decrypted constant, a null or unrecognised sex
        // keeps the default instead of throwing.
        String sexStr = StringFog.decrypt(new byte[]{}, new byte[]{});
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sex)) {
            sexStr = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sex)) {
            sexStr = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        clientInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sexStr);

        // The device ID, not the customizedId argument, is sent as the customized id in both
        // branches, so every launch from this device uses the same customized id.
        String realCustomizedId = AConfig.getDeviceID();
        Intent intent;
        // A null or empty customizedId builds a plain chat intent; otherwise customizedId becomes
        // the scheduled group with the REDIRECT_GROUP rule. Client info is both set and updated in
        // either branch.
        if (TextUtils.isEmpty(customizedId)) {
            intent = new MQIntentBuilder(ActivityManagerUtils.getInstance().getCurrentActivity())
                    .setCustomizedId(realCustomizedId)
                    .setClientInfo(clientInfo)
                    .updateClientInfo(clientInfo)
                    .build();
        } else {
            intent = new MQIntentBuilder(ActivityManagerUtils.getInstance().getCurrentActivity())
                    .setCustomizedId(realCustomizedId)
                    .setClientInfo(clientInfo)
                    .updateClientInfo(clientInfo)
                    .setScheduledGroup(customizedId)
                    .setScheduleRule(MQScheduleRule.REDIRECT_GROUP)
                    .build();
        }
        // The same current-activity lookup that supplied the builder's context is used to start
        // the conversation activity.
        ActivityManagerUtils.getInstance().getCurrentActivity().startActivity(intent);

        // startTime is taken right after startActivity and captured by the callback below, so the
        // duration reported on destroy is measured from this launch.
        final long startTime = System.currentTimeMillis();

        // Only the create and destroy hooks do any work; the other lifecycle hooks are left empty.
        MQConfig.setActivityLifecycleCallback(new MQActivityLifecycleCallback() {
            @Override
            public void onActivityCreated(MQConversationActivity activity, Bundle bundle) {
                // Reports that the conversation screen was created, with no parameters.
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
            }


            @Override
            public void onActivityStarted(MQConversationActivity activity) {
            }


            @Override
            public void onActivityStopped(MQConversationActivity activity) {
            }


            @Override
            public void onActivitySaveInstanceState(MQConversationActivity activity, Bundle outState) {
            }


            @Override
            public void onActivityResumed(MQConversationActivity activity) {

            }


            @Override
            public void onActivityPaused(MQConversationActivity activity) {

            }


            @Override
            public void onActivityDestroyed(MQConversationActivity activity) {
                // Elapsed milliseconds since launch; for example a startTime of 1000 and a destroy
                // at 61000 gives 60000, sent as the string "60000".
                long browseTime = System.currentTimeMillis() - startTime;
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(browseTime));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                // The duration event is sent before the chat service is closed, and a final
                // closing event follows the close.
                MQManager.getInstance(activity).closeMeiqiaService();
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
            }
        });

    }

    /**
     * Same flow as the four-argument overload, but the client info carries recallReason and a
     * mapped userType instead of sex.
     */
    public static void startMQ(String customizedId, String userName, String tel, String userType, String recallReason) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);

        MQImage.setImageLoader(new MQGlideImageLoader4());

        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userName);
        clientInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tel);
        // recallReason is stored exactly as given, including null, since HashMap accepts null
        // values.
        clientInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), recallReason);
        clientInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AConfig.getDeviceID());
        // userTypeStr follows the same default-then-match rule as sexStr: a null or unmatched
        // userType keeps the default.
        String userTypeStr = StringFog.decrypt(new byte[]{}, new byte[]{});
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(userType)) {
            userTypeStr = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(userType)) {
            userTypeStr = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        clientInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userTypeStr);

        String realCustomizedId = AConfig.getDeviceID();
        Intent intent;
        if (TextUtils.isEmpty(customizedId)) {
            intent = new MQIntentBuilder(ActivityManagerUtils.getInstance().getCurrentActivity())
                    .setCustomizedId(realCustomizedId)
                    .setClientInfo(clientInfo)
                    .updateClientInfo(clientInfo)
                    .build();
        } else {
            intent = new MQIntentBuilder(ActivityManagerUtils.getInstance().getCurrentActivity())
                    .setCustomizedId(realCustomizedId)
                    .setClientInfo(clientInfo)
                    .updateClientInfo(clientInfo)
                    .setScheduledGroup(customizedId)
                    .setScheduleRule(MQScheduleRule.REDIRECT_GROUP)
                    .build();
        }
        ActivityManagerUtils.getInstance().getCurrentActivity().startActivity(intent);

        final long startTime = System.currentTimeMillis();

        // Mirrors the first overload's callback, capturing this call's startTime and reporting
        // create, then duration and close on destroy.
        MQConfig.setActivityLifecycleCallback(new MQActivityLifecycleCallback() {
            @Override
            public void onActivityCreated(MQConversationActivity activity, Bundle bundle) {
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
            }


            @Override
            public void onActivityStarted(MQConversationActivity activity) {
            }


            @Override
            public void onActivityStopped(MQConversationActivity activity) {
            }


            @Override
            public void onActivitySaveInstanceState(MQConversationActivity activity, Bundle outState) {
            }


            @Override
            public void onActivityResumed(MQConversationActivity activity) {

            }


            @Override
            public void onActivityPaused(MQConversationActivity activity) {

            }


            @Override
            public void onActivityDestroyed(MQConversationActivity activity) {
                long browseTime = System.currentTimeMillis() - startTime;
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(browseTime));
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                MQManager.getInstance(activity).closeMeiqiaService();
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
            }
        });

    }

    /**
     * Computes whole years from a birth date string, parsed with a pattern from StringFog.decrypt,
     * up to today; a future date or any parse failure leaves the result at 0.
     */
    private static int getAgeByBirth(String birthYear) {
		int age = 0;
		try {
			Date birth = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{})).parse(birthYear);
			Calendar now = Calendar.getInstance(); //当前时间
			now.setTime(new Date()); //当前时间
			Calendar born = Calendar.getInstance(); //生日
			born.setTime(birth);

			// A birth date after now leaves age at its initial 0.
			if (born.after(now)) { //如果传入的时间，在当前时间的后面，返回0岁
			} else {
				// Year difference, then minus one if today's day-of-year is earlier than the birth
				// day-of-year; e.g. a year difference of 24 with today at day 100 and the birth at
				// day 167 gives 23.
				age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
				if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) { // no birthday yet this year
					age -= 1;
				}
			}

		} catch (Exception e) {//报异常，返回0岁
		}
		return age;
	}
}
