/*
 * The launcher activity: it shows the Unity player view, registers the WeChat login and exit
 * receivers, then asks HandlePrivacyUtils about the user agreement. Agreeing now or on an earlier
 * launch runs startUp, which starts reporting, sensors, the safety SDK and the config request, and
 * initialises the ad SDK with showSplashAd as its ready callback. Refusing finishes the activity
 * and ends the process. The splash ad is drawn in an overlay frame above the Unity view, removed
 * when the ad ends, is skipped or fails, or when a timer runs out.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.appconfig.AppConfigManager;

import com.android.utils.ADTracker;
import com.android.utils.ConfigHelper;
import com.android.utils.HandlePrivacyUtils;
import com.android.utils.MSGUtils;
import com.android.utils.ReportUtils;
import com.android.utils.SensorBdEventUtil;
import com.android.utils.TTSafeSDKUtils;
import com.android.utils.WxLoginReceiver;
import com.android.UnityInteractHelper;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionSplashAd;

/** The launcher: hosts the Unity view and runs the privacy agreement before the start-up work. */
public class UnityPlayerActivity extends Activity {
    static final long SPLASH_LOAD_TIMEOUT_MS = 3000L;
    /**
     * Caps how long the overlay stays, in ms. The timer starts when the overlay is added and
     * restarts when the ad shows, so the ad gets at most 8 s once it appears.
     */
    static final long SPLASH_MAX_MS = 8000L;
    /**
     * Set as soon as startUp has asked the ad SDK to initialise, not when the SDK answers. It is
     * static, so it stays true for the rest of the process.
     */
    public static boolean isAdInit;
    protected UnityPlayer mUnityPlayer;
    private BroadcastReceiver wxLoginReceiver;
    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes only this activity; the process keeps running, unlike after a refused
            // agreement.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        // The Unity view fills the content; the splash overlay is later layered on top of it with
        // addContentView.
        setContentView(mUnityPlayer);
        wxLoginReceiver = WxLoginReceiver.register(this);
        // The anti-addiction dialogs' broadcast when the player must leave the game.
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, new IntentFilter(StringFog.decrypt(new byte[]{}, new byte[]{})));
        // Until this listener answers, only the view and receivers exist; all start-up work waits
        // for agreement.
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
            public void onRefuseAndExit() {
                finish();
                // Ends the process as well, so nothing of the app keeps running after a refusal.
                System.exit(0);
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
        TTSafeSDKUtils.initSafeSDK(this, UnityInteractHelper.getChannelName());
        // With a null callback the config is fetched only for its side effects (caching and
        // forwarding to Unity); no answer is handled here.
        ConfigHelper.getConfigEntity(this, null);
        // showSplashAd runs later, when the ad SDK calls back, not during startUp.
        AdUnionTool.getAdTool().init(this::showSplashAd);
        isAdInit = true;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxLoginReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    /** Once the ad setting is there: the splash ad over the Unity view until it is skipped or over, or none has come in time. */
    private void showSplashAd() {
        final FrameLayout splash = new FrameLayout(this);
        // A match-parent overlay over the Unity view; the ad renders into it.
        addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The parent check makes every run after the first do nothing, since the timer, skip,
        // time-over and error paths can all call it.
        final Runnable close = () -> {
            if (splash.getParent() != null) {
                ((ViewGroup) splash.getParent()).removeView(splash);
            }
        };
        // Fallback timer: the overlay goes after SPLASH_MAX_MS even if the ad SDK never calls
        // back.
        splash.postDelayed(close, SPLASH_MAX_MS);
        AdUnionTool.getAdTool().loadSplashAd(AppConfigManager.getInstance().getSplashSlotId(), SPLASH_LOAD_TIMEOUT_MS,
                new UnionSplashAd.UnionSplashAdListener() {
                    @Override
                    public void onAdLoad(UnionSplashAd ad) {
                        ad.setInteractionListener(new UnionSplashAd.InteractionListener() {
                            @Override
                            public void onAdClick(View view) {
                            }

                            @Override
                            public void onAdShow(View view) {
                                // Restarts the cap from the moment the ad shows, so slow loading
                                // does not cut its display short.
                                splash.removeCallbacks(close);
                                splash.postDelayed(close, SPLASH_MAX_MS);
                            }

                            @Override
                            public void onAdTimeOver() {
                                close.run();
                            }

                            @Override
                            public void onAdSkip() {
                                close.run();
                            }
                        });
                        // A failed render closes the overlay at once, instead of leaving it empty
                        // until the timer fires.
                        if (!ad.render(splash)) {
                            close.run();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Loading failed and no ad will come, so the overlay goes at once.
                        close.run();
                    }
                });
    }
}
