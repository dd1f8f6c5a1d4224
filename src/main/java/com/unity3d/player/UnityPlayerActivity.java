package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import com.android.utils.ADTracker;
import com.android.utils.HandlePrivacyUtils;
import com.android.utils.MSGUtils;
import com.android.utils.ReportUtils;
import com.android.utils.SensorBdEventUtil;
import com.lannevel.union.sdk.AdUnionTool;

/** The launcher: hosts the Unity view and runs the privacy agreement before the start-up work. */
public class UnityPlayerActivity extends Activity {
    public static boolean isAdInit;
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        HandlePrivacyUtils.handleUserAgreement(this, new HandlePrivacyUtils.OnPrivacyListener() {
            @Override
            public void onClickPrivacy() {
            }

            @Override
            public void onClickUserRule() {
            }

            @Override
            public void onAgreeAndEnter() {
                startUp();
            }

            @Override
            public void onRefuseAndExist() {
                finish();
            }

            @Override
            public void onAgreeAlready() {
                startUp();
            }
        });
    }

    /** The start-up work, run once the privacy agreement is accepted (now or on an earlier launch): it all goes here. */
    protected void startUp() {
        ReportUtils.init();
        ADTracker.appLaunch();
        SensorBdEventUtil.instance().initSensor(this);
        SensorBdEventUtil.instance().registerListener();
        MSGUtils.startMSGReport(this);
        AdUnionTool.getAdTool().init();
    }
}
