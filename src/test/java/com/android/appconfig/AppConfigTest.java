package com.android.appconfig;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppConfigTest {

    /** Each app's slots share its prefix: the image slot is prefix + 4000, the splash slot prefix + 3100. */
    @Test
    public void imageSlotFollowsTheAppsPrefix() {
        for (iAppConfig config : new iAppConfig[]{new LscbtAppImp(), new ZcxxxAppImp(), new CgbytAppImp()}) {
            assertEquals(config.getClass().getSimpleName(), config.getSplashSlotId() + 900, config.getImgSlotId());
        }
    }
}
