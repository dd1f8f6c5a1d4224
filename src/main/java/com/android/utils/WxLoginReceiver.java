/*
 * Relays a login code from an in-process broadcast to the Unity game. register attaches a new
 * receiver for action "wx_login" to the app-local broadcast manager, and each broadcast sends its
 * "code" extra to the game's "wx_login" method.
 */
package com.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.UnityInteractHelper;

/** Receives WXEntryActivity's in-process "wx_login" broadcast and hands the login code to Unity. */
public class WxLoginReceiver extends BroadcastReceiver {

    public static WxLoginReceiver register(Context context) {
        WxLoginReceiver receiver = new WxLoginReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("wx_login"));
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UnityInteractHelper.JavaCallCSharp("wx_login", intent.getStringExtra("code"));
    }
}
