package com.android;

import com.BaseApplication;
import com.melneza.baseutils.ChannelUtils;
import com.unity3d.player.UnityPlayer;

/** The bridge to the Unity game: what the game set, and the calls back into it. */
public class UnityInteractHelper {
    private static final String GAME_OBJECT = "AndroidBridge";
    public static String mUserId = "";
    public static String mUserInfo = "";
    public static String mKefuInfo = "";
    public static long mEnterAgreementTime;

    public static void JavaCallCSharp(String method, String arg) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, arg);
    }

    public static String getChannelName() {
        return ChannelUtils.getChannel(BaseApplication.getContext());
    }

    public static void setEnterAgreementTime() {
        mEnterAgreementTime = System.currentTimeMillis();
    }
}
