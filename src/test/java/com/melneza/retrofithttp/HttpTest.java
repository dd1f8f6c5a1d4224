/*
 * Runs RetrofitHttpManager against a local MockWebServer that is started before each test and shut
 * down after it. Each call's outcome is captured through a SimpleCallBack into answer or error.
 * Await polls until one of them is set, idling the main looper so that posted callbacks run.
 */
package com.melneza.retrofithttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melneza.retrofithttp.callback.SimpleCallBack;
import com.melneza.retrofithttp.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.GzipSource;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Only the callback writes these fields. Tests set them back to null before each new call,
     * because await stops as soon as either one is non-null.
     */
    private Object answer;
    private ApiException error;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The manager is a singleton, so each test points it at this server's new URL.
        RetrofitHttpManager.getInstance().setBaseUrl(server.url("/api/").toString()).setRetryCount(0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private SimpleCallBack<Object> callBack() {
        return new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                answer = o;
            }

            @Override
            public void onError(ApiException e) {
                error = e;
            }
        };
    }

    /**
     * Polls at most 100 times with a 50 ms sleep, about 5 s in all, and returns early once either
     * field is set.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 100 && answer == null && error == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getAndPostReachTheBaseUrlServer() throws Exception {
        server.enqueue(new MockResponse().setBody("got"));
        RetrofitHttpManager.get("info").execute(callBack());
        await();
        assertEquals("got", answer);
        assertEquals("/api/info", server.takeRequest().getPath());

        answer = null;
        server.enqueue(new MockResponse().setBody("posted"));
        RetrofitHttpManager.post("").requestBody(RequestBody.create(MediaType.parse("text/plain"), "hello"))
                .execute(callBack());
        await();
        assertEquals("posted", answer);
        RecordedRequest post = server.takeRequest();
        assertEquals("POST", post.getMethod());
        // The client sends the POST body gzip-compressed, so the body is inflated before it is
        // compared with "hello".
        assertEquals("gzip", post.getHeader("Content-Encoding"));
        Buffer plain = new Buffer();
        new GzipSource(post.getBody()).read(plain, Long.MAX_VALUE);
        assertEquals("hello", plain.readUtf8());
    }

    @Test
    public void failuresEndInOnError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        RetrofitHttpManager.get("x").execute(callBack());
        await();
        assertNull(answer);
        assertEquals(500, error.getCode());

        error = null;
        // With a blank base URL, the test only asserts that the call ends in onError.
        RetrofitHttpManager.getInstance().setBaseUrl("");
        RetrofitHttpManager.get("").execute(callBack());
        await();
        assertNotNull(error);

        error = null;
        // Once the server is down, a full URL to its old port reaches nothing. The base URL is
        // still blank here, so the address has to be absolute.
        server.shutdown();
        RetrofitHttpManager.get("http://127.0.0.1:" + server.getPort() + "/gone").execute(callBack());
        await();
        assertNotNull(error);
        assertNull(answer);
    }
}
