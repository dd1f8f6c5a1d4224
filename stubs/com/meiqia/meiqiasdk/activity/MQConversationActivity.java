/*
 * Shows only the intent's customized id, group and client info as text, ignoring the update-info
 * and schedule-rule extras; each lifecycle step goes to MQConfig's callback when one is set.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.meiqia.meiqiasdk.callback.MQActivityLifecycleCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

/**
 * Stands in for Meiqia's chat screen: shows who is chatting (customized id, group, client info) and calls the
 * lifecycle callback set through MQConfig at each step of its life.
 */
public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Customer-service chat (stand-in)\nid: "
                + getIntent().getStringExtra(MQIntentBuilder.CUSTOMIZED_ID)
                + "\ngroup: " + getIntent().getStringExtra(MQIntentBuilder.SCHEDULED_GROUP)
                + "\nclient: " + getIntent().getSerializableExtra(MQIntentBuilder.CLIENT_INFO));
        setContentView(view);
        if (callback() != null) callback().onActivityCreated(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (callback() != null) callback().onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callback() != null) callback().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callback() != null) callback().onActivityPaused(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (callback() != null) callback().onActivityStopped(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (callback() != null) callback().onActivitySaveInstanceState(this, outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callback() != null) callback().onActivityDestroyed(this);
    }

    private MQActivityLifecycleCallback callback() {
        return MQConfig.getActivityLifecycleCallback();
    }
}
