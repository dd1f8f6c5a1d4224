/*
 * Called by MQConversationActivity at each lifecycle step, after the superclass call.
 */
package com.meiqia.meiqiasdk.callback;

import android.os.Bundle;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

/** Stands in for Meiqia's lifecycle callback of the chat screen. */
public interface MQActivityLifecycleCallback {
    void onActivityCreated(MQConversationActivity activity, Bundle bundle);

    void onActivityStarted(MQConversationActivity activity);

    void onActivityResumed(MQConversationActivity activity);

    void onActivityPaused(MQConversationActivity activity);

    void onActivityStopped(MQConversationActivity activity);

    void onActivitySaveInstanceState(MQConversationActivity activity, Bundle outState);

    void onActivityDestroyed(MQConversationActivity activity);
}
