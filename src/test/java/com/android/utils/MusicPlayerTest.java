/*
 * Drives MusicPlayer through Robolectric's ShadowMediaPlayer in three ways: a URL on the play
 * thread (constructor false), a raw resource on the play thread, and a one-shot sound plus a
 * looping background without it (constructor true). Playback happens off the test thread, so each
 * step polls the public mediaPlayer and mediaPlayerBg fields through await until the shadow
 * reaches the expected state. The tests check that pause, stop and release move the players to
 * PAUSED or END and, on the threaded path, clear the fields.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    @Before
    public void everySourceIsPlayable() {
        // Every data source gets a 3000 ms duration and a 10 ms preparation delay, so any URL or
        // raw resource the player is given can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 10));
    }

    /** Runs the main looper (the host's media events) until the condition holds. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times, each time sleeping 20 ms of real time and then advancing the
        // main looper 20 ms. After about 2 s it gives up without failing, and the caller's next
        // assertion reports the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    @Test
    public void aUrlPlaysOnThePlayThreadPausesAndIsReleased() throws Exception {
        MusicPlayer music = new MusicPlayer(false);
        music.playUrl("https://example.com/song.mp3");
        // mediaPlayer is created on the play thread, so the null check must come before its shadow
        // is read.
        await(() -> music.mediaPlayer != null && shadowOf(music.mediaPlayer).getState() == State.STARTED);
        MediaPlayer player = music.mediaPlayer;
        assertEquals(State.STARTED, shadowOf(player).getState());
        assertEquals(DataSource.toDataSource("https://example.com/song.mp3"), shadowOf(player).getDataSource());

        music.pause();
        assertEquals(State.PAUSED, shadowOf(player).getState());
        music.release();
        // release finishes on the play thread; the field turning null marks the player as
        // released.
        await(() -> music.mediaPlayer == null);
        assertEquals(State.END, shadowOf(player).getState());
    }

    @Test
    public void aRawResourcePlaysAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host's own ring tone stands in for a game sound
        int raw = android.content.res.Resources.getSystem().getIdentifier("fallbackring", "raw", "android");
        MusicPlayer music = new MusicPlayer(false);
        music.playUrl("https://example.com/first.mp3"); // makes the players on the play thread
        await(() -> music.mediaPlayer != null && shadowOf(music.mediaPlayer).getState() == State.STARTED);
        MediaPlayer player = music.mediaPlayer;
        // The background player is captured now because stop is expected to null the field.
        MediaPlayer background = music.mediaPlayerBg;

        music.playFromRawFile(app, raw);
        // The data source must differ from the first URL, so this waits for the raw resource
        // itself to be playing rather than the earlier song.
        await(() -> shadowOf(player).getState() == State.STARTED
                && !shadowOf(player).getDataSource().equals(DataSource.toDataSource("https://example.com/first.mp3")));
        assertEquals(State.STARTED, shadowOf(player).getState());

        music.stop();
        await(() -> music.mediaPlayer == null);
        assertEquals(State.END, shadowOf(player).getState());
        assertEquals(State.END, shadowOf(background).getState());
        assertNull(music.mediaPlayerBg);
    }

    @Test
    public void aPlayerWithoutPlayThreadStopsPlaysAgainAndIsReleased() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int raw = android.content.res.Resources.getSystem().getIdentifier("fallbackring", "raw", "android");
        MusicPlayer tips = new MusicPlayer(true); // as instance2() and instance3() make it
        tips.playFromRawFile(app, raw);
        await(() -> shadowOf(tips.mediaPlayer).getState() == State.STARTED);
        MediaPlayer first = tips.mediaPlayer;
        tips.stop();
        // Without the play thread, stop is checked without waiting, so on this path it must end
        // the player before returning.
        assertEquals(State.END, shadowOf(first).getState());

        tips.playFromRawFile(app, raw);
        // The looping call fills mediaPlayerBg while mediaPlayer still holds the one-shot sound.
        tips.playFromRawFileLooper(app, raw);
        await(() -> shadowOf(tips.mediaPlayer).getState() == State.STARTED
                && shadowOf(tips.mediaPlayerBg).getState() == State.STARTED);
        MediaPlayer sound = tips.mediaPlayer;
        MediaPlayer background = tips.mediaPlayerBg;
        shadowOf(sound).invokeCompletionListener(); // the sound's end leaves the looping background alone
        assertEquals(State.STARTED, shadowOf(background).getState());
        // release is also checked without waiting, so here it must end both players before
        // returning.
        tips.release();
        assertEquals(State.END, shadowOf(sound).getState());
        assertEquals(State.END, shadowOf(background).getState());
    }
}
