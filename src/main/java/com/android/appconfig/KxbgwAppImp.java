/*
 * Supplies one fixed set of app settings through the iAppConfig contract. String settings come
 * from StringFog.decrypt calls on embedded byte arrays, a few are literal empty strings or null,
 * and the ad slot IDs are hard-coded integers. The three URL getters append
 * UnityInteractHelper.getChannelName() at call time, so their results depend on that helper's
 * state. Every other getter reads no state and can be called in any order.
 */
package com.android.appconfig;

import android.util.Log;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class KxbgwAppImp implements iAppConfig
{
    @Override
    public String getpackageName()
    {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    @Override
    public String getBaseUrl()
    {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    @Override
    public String getWXID()
    {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    @Override
    public String getSlsProject()
    {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    @Override
    public String getSlsLogStoreName()
    {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    @Override
    public String getTalkingDataKey()
    {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    @Override
    public String getBuglyAppID()
    {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    @Override
    public String getTTKEY()
    {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    @Override
    public String getKSKEY()
    {
        // Returns a literal empty string rather than a decrypted value, so a caller checking for a
        // configured key gets "" here, not null.
        return "";
    }
    @Override
    public String getSSPSKEY()
    {
        // Returns null, unlike the empty-string getters, so callers have to null-check before
        // using the result.
        return null;
    }
    @Override
    public String getMQAppKey()
    {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    @Override
    public String getMQGroupId()
    {
        return "";
    }
    @Override
    public String getSMKEY()
    {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    @Override
    public String getHuoShanSafeSDK()
    {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    @Override
    public String getHuoShanSDKLicenseStr()
    {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    @Override
    public String getZFBAppid()
    {
        return null;
    }

	@Override
	public String getGDT() {
		return "";
	}
	/*******隐私*****/
	@Override
	public String getUrlPrivacy() {
		// The channel name is joined straight onto the decrypted prefix with no separator added
		// here, so any slash or query delimiter has to come from the prefix itself.
		return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName() ;
	}

	/*******服务协议*****/
	@Override
	public String getUrlDeal() {
		// Logs the decrypted text plus the channel name at debug level before returning, which
		// means getChannelName runs twice for each call.
		Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName());
		return StringFog.decrypt(new byte[]{}, new byte[]{})  + UnityInteractHelper.getChannelName();
	}

	/*****测试服务协议******/
	@Override
	public String getUrlTestDeal() {
		return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
	}

	@Override
	public String getAppName() {
		return StringFog.decrypt(new byte[]{}, new byte[]{});
	}

	@Override
	public int getAnswerSlotId() {
		// Same value as getRewardSlotId, so both request kinds resolve to slot 9382100.
		return 9382100;
	}

	@Override
	public int getRewardSlotId() {
		return 9382100;
	}

	@Override
	public int getBannerSlotId() {
		return 9388100;
	}

	@Override
	public int getForceAnswerSlotId() {
		// Shares 9382102 with getFullScreenSlotId.
		return 9382102;
	}

	@Override
	public int getFullScreenSlotId() {
		return 9382102;
	}

	@Override
	public int getImgSlotId() {
		return 9384000;
	}

	@Override
	public int getInsertSlotId() {
		return 9386100;
	}

	@Override
	public int getSplashSlotId() {
		return 9383100;
	}

	@Override
	public int getHotSplashSlotId() {
		// One above the cold splash slot: 9383100 + 1 = 9383101.
		return 9383101;
	}
}
