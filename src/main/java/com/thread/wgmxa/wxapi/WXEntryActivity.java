/*
 * Receives the answer WeChat's OpenSDK sends back after a share or login request, records it with
 * the tracker and then closes. onCreate passes the launching intent to the API obtained from
 * WxUtils, and the handler callbacks do the work. onReq only records an event. onResp logs the
 * response fields together with Constants.mWXFrom, then branches on success and response type. A
 * successful login forwards the authorization code in a local "wx_login" broadcast, and every
 * onResp branch finishes the activity.
 */
package com.thread.wgmxa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.utils.Constants;
import com.android.utils.MultiProcessBoxTracker;
import com.android.utils.WxUtils;
import com.melneza.baseutils.AppBoxLogger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.unity3d.player.R;

import java.util.HashMap;

public class WXEntryActivity extends Activity {

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppBoxLogger.log("WXTest", ">>>> WXEntryActivity = ");

        // requestWindowFeature must run before setContentView, or Android throws once content has
        // been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.wx_entry_activity);
        MultiProcessBoxTracker.onEvent("wx_login_page", null);

        // handleIntent reads the extras WeChat put in the intent and calls onReq for a request
        // WeChat started, or onResp for the answer to one this app sent.
        new WxUtils(this).getApi().handleIntent(getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                MultiProcessBoxTracker.onEvent("wx_login_on_req", null);
            }

            @Override
            public void onResp(BaseResp baseResp) {
                AppBoxLogger.log("WXTest", "baseResp code = " + baseResp.errCode);
                AppBoxLogger.log("WXTest", "baseResp errStr = " + baseResp.errStr);
                AppBoxLogger.log("WXTest", "baseResp type = " + baseResp.getType());
                HashMap<String, String> logEvent = new HashMap<String, String>();
                logEvent.put("errCode", "" + baseResp.errCode);
                logEvent.put("mWXFrom", Constants.mWXFrom);
                logEvent.put("errStr", baseResp.errStr);
                logEvent.put("type", "" + baseResp.getType());
                MultiProcessBoxTracker.onEvent("wx_login_status", logEvent);

                if (BaseResp.ErrCode.ERR_OK == baseResp.errCode){
                    if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
                        WXEntryActivity.this.finish();
                        Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }else {
                        // Any successful response that is not a share is handled as a login, and
                        // the cast expects a SendAuth.Resp.
                        String code = ((SendAuth.Resp) baseResp).code;
                        AppBoxLogger.log("WXTest", ">>>> code = " + code);
                        // Receivers must register for action "wx_login" with LocalBroadcastManager
                        // and read the "code" extra.
                        Intent intent = new Intent("wx_login");
                        intent.putExtra("code", code);
                        LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(intent);
                        WXEntryActivity.this.finish();
                    }
                }else {
                    WXEntryActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        // Clearing mWXFrom here means the next response logs an empty origin unless something sets
        // it again first.
        Constants.mWXFrom = "";
    }
}
