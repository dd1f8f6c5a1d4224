package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Unity engine (a host program that is not rebuilt here): a plain view in place of the game,
 * and UnitySendMessage, which logs what the Java side hands to the game and keeps the last message.
 */
public class UnityPlayer extends TextView {
    public static String lastMessage;

    public UnityPlayer(Context context) {
        super(context);
        setText("Unity game view (stand-in)");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(30, 40, 60));
        setTextColor(Color.WHITE);
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        lastMessage = gameObject + "." + method + "(" + arg + ")";
        Log.i("UnityPlayer", lastMessage);
    }
}
