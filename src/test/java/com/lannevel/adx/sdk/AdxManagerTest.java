/*
 * A Robolectric test of the ad setting fetch behind AdUnionTool and AdxManager, run against a
 * MockWebServer. RetrofitHttpManager is pointed at the server with retries off, so each queued
 * response answers exactly one request, in order. The ready callback fires whether or not a fetch
 * succeeds, and the setting fields are then read back through AdxManager's getters. Later, failing
 * answers leave the kept setting in place, and a fresh manager starts from it.
 */
package com.lannevel.adx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lannevel.union.sdk.AdUnionTool;
import com.melneza.retrofithttp.RetrofitHttpManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AdxManagerTest {
    /**
     * A new server for each test instance, shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls at most 100 times at 50 ms, about 5 seconds, idling the main looper each time. The
     * extra 100 ms and idle then let work posted just after the condition turned true finish too.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingFromTheAdServerFillsTheManagerAndIsKept() throws Exception {
        // The 500 answers the first init, and the JSON answers the second.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"is_tf\":\"1\",\"hmpc\":10,\"show_count\":3,"
                + "\"bidding_slot_id\":20,\"bidding_cache_size\":2,\"bidding_jd\":true,\"slot_id_buff\":[10,11],"
                + "\"as\":[{\"slot_id\":10,\"avg_cpm\":4.5,\"wf\":{\"so\":[{\"id\":\"tt\",\"si\":\"t1\",\"cpm\":\"8\"},"
                + "{\"id\":\"gdt\",\"si\":\"g1\",\"pos\":2,\"vt\":900,\"cpm\":\"5\",\"st\":1,\"bf\":1}],\"bso\":[{}]}}]}}"));
        server.start();
        // With retries at 0 the 500 is not retried, so it can't consume the queued JSON.
        RetrofitHttpManager.getInstance().setBaseUrl(server.url("/").toString()).setRetryCount(0);
        AdxManager manager = AdTool.getAdTool().getAdxManager();
        int[] ready = {0};
        AdUnionTool.getAdTool().init(() -> ready[0]++); // none kept and the request fails: ready all the same
        await(() -> ready[0] == 1);
        // The second init gets the JSON. is_tf becoming "1" shows the setting was applied, and
        // ready counts 2.
        AdUnionTool.getAdTool().init(() -> ready[0]++);
        await(() -> "1".equals(manager.getIs_tf()));
        assertEquals(2, ready[0]);

        // takeRequest returns the oldest recorded request, the first init's.
        assertEquals("/adx/setting", server.takeRequest().getPath());
        assertEquals("1", manager.getIs_tf());
        assertEquals(10, manager.getHmpc());
        assertEquals(3, manager.getShowCount());
        assertEquals(2, manager.getBiddingCacheSize());
        assertTrue(manager.isBiddingJD());
        // Neither field appears in the JSON, so the test expects false and -1.
        assertFalse(manager.isGetHighCpmReward());
        assertEquals(-1, manager.getHighestSlotId());
        assertEquals(Arrays.asList(10L, 11L), manager.getSlotIdBuff());
        // Slot 10's gdt entry has si g1 and st 1. Slot 11 is only in slot_id_buff with no "as"
        // entry, so its lookup gives "".
        assertEquals("g1", manager.getAdUnitId(10, "gdt"));
        assertEquals(1, manager.getSlotType(10, "gdt"));
        assertEquals("", manager.getAdUnitId(11, "gdt"));
        assertEquals(4.5, manager.getAvgCpm(10), 0);
        // bso holds one empty object, which still counts as one entry.
        assertEquals(1, manager.getBsoListNew(10).size());
        assertEquals(2, manager.getWaterfall(10).size());
        // The waterfall keeps the JSON order, so index 1 is the gdt entry with vt 900.
        assertEquals(900, manager.getWaterfall(10).get(1).getVt());
        // The lookup is by si: g1 has bf 1, while t1 has no bf.
        assertTrue(manager.wfIsBf("g1"));
        assertFalse(manager.wfIsBf("t1"));

        // A failed or unparsable answer keeps the setting; a fresh manager starts from the kept one.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("<html>"));
        AdxManager fresh = new AdxManager();
        // The fresh manager reads the kept setting, so ready fires at once and bidding_slot_id 20
        // is available before any new request.
        fresh.init(AdTool.getAdTool().getContext(), () -> ready[0]++); // the kept setting: ready at once
        assertEquals(20, fresh.getBiddingSlotId());
        assertEquals(3, ready[0]);
        // The 2 earlier requests plus this one's make 3. The second fresh init brings the count to
        // 4.
        await(() -> server.getRequestCount() == 3);
        fresh.init(AdTool.getAdTool().getContext(), () -> ready[0]++);
        await(() -> server.getRequestCount() == 4);
        assertEquals(4, server.getRequestCount());
        assertEquals(4, ready[0]);
        // Both failed fetches left the kept setting unchanged.
        assertEquals("g1", fresh.getAdUnitId(10, "gdt"));
    }
}
