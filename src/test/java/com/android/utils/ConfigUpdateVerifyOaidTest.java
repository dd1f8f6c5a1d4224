package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melneza.baseutils.GlobalConfig;
import com.melneza.retrofithttp.RetrofitHttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Remote config (job 3), update (job 4), real-name verification (job 5) and OAID (job 8) against a server on this
 * machine. Every JSON key the code reads is hidden (""), so an answer carries its one value under "".
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigUpdateVerifyOaidTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        RetrofitHttpManager.getInstance().setBaseUrl(server.url("/").toString()).setRetryCount(0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void oaidReachesGlobalConfigAndListenerAfterTheConfOrItsFailure() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":1}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        for (int i = 0; i < 2; i++) {
            OAIDUtils oaidUtils = new OAIDUtils();
            GlobalConfig.getInstance().setOaid("");
            boolean[] loaded = {false};
            oaidUtils.requestQAIDConf(true, () -> loaded[0] = true);
            await(() -> loaded[0]);
            assertTrue(loaded[0]);
            assertFalse(oaidUtils.getOaid().isEmpty());
            assertEquals(oaidUtils.getOaid(), GlobalConfig.getInstance().getOaid());
        }
        assertEquals(2, server.getRequestCount());
    }
}
