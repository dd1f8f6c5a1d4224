/*
 * Plays sounds through two Android MediaPlayer objects, a main one and a background one, held by
 * three lazily created shared instances. The instance() object builds no players up front: it runs
 * a HandlerThread whose Handler receives PLAY, STOP and RELEASE messages, and it creates the
 * players there when needed. The instance2() and instance3() objects build both players at once
 * and handle stop and release on the caller's thread. Every play path sets a data source and calls
 * prepareAsync, and onPrepared then starts the player. onCompletion restarts a finished player
 * when isLooper is true and MEDIA_PLAYER_MODE is neither 5 (paused) nor 6 (stopped); both players
 * share that mode field.
 */
package com.android.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.player.StringFog;

import java.io.IOException;
import java.util.Timer;

/**
 * 音乐播放类
 */
public class MusicPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {

    /**
     * Log tag passed to every Log.d call in the class.
     */
    private static final String TAG = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /** 定时器 */
    private Timer mTimer = new Timer();
    /**
     * 0已释放 1已初始化 3准备完毕,开始播放 4播放 5暂停 6停止
     */
    public int MEDIA_PLAYER_MODE = 0;

    /**
     * Message codes read by playHandler's handleMessage; codes that no switch case matches are
     * ignored there.
     */
    private static final int PLAY = 101;
    private static final int STOP = 102;
    private static final int RELEASE = 103;
    private static final int ONSTOP = 104;
    private static final int PLAY_LOCAL = 105;

    /**
     * 播放器
     */
    public MediaPlayer mediaPlayer;
    /**
     * 后台播放器
     */
    public MediaPlayer mediaPlayerBg;
    /**
     * 播放线程的Handler
     */
    private Handler playHandler;
    private HandlerThread playHandlerThread;
    private String mCurrentUrl;
    /**
     * One flag serves both players, so the last play call decides whether either player restarts
     * in onCompletion.
     */
    private boolean isLooper = true;
    /**
     * resourceId and mContext are stored by playFromRawFileLooper so that onCompletion can reopen
     * the same raw resource on the background player.
     */
    private int resourceId;
    private Context mContext;

    private static MusicPlayer mInstance = null;
    /**
     * Single monitor shared by all three factory methods.
     */
    private static final byte[] lock = new byte[0];

    /**
     * Only this shared object is built with createPlayers false, so its players come into being on
     * the handler thread when the first PLAY or PLAY_LOCAL message arrives.
     */
    public static MusicPlayer instance() {
        if (mInstance == null) {
            synchronized (lock) {
                if (mInstance == null) {
                    mInstance = new MusicPlayer(false);
                }
            }
        }
        return mInstance;
    }

    private static MusicPlayer mTipsPlayer = null;

    /**
     * instance2 and instance3 return two distinct objects built with createPlayers true; neither
     * has a playHandler, so their stop and release work directly on the calling thread.
     */
    public static MusicPlayer instance2() {
        if (mTipsPlayer == null) {
            synchronized (lock) {
                if (mTipsPlayer == null) {
                    mTipsPlayer = new MusicPlayer(true);
                }
            }
        }
        return mTipsPlayer;
    }

    private static MusicPlayer mBGPlayer = null;

    public static MusicPlayer instance3() {
        if (mBGPlayer == null) {
            synchronized (lock) {
                if (mBGPlayer == null) {
                    mBGPlayer = new MusicPlayer(true);
                }
            }
        }
        return mBGPlayer;
    }

    /**
     * Handler on the main looper; its only use in this class is clearing its queue in
     * releaseMediaPlayer02.
     */
    private Handler handler;

    /**
     * With createPlayers true, both players are made ready with the music stream and this object
     * as listener. Otherwise the handler thread and its Handler are set up instead. Either way the
     * mode ends at 1, unless setup in the else branch throws.
     */
    public MusicPlayer(boolean createPlayers) {

        if (createPlayers) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);

                mediaPlayerBg = new MediaPlayer();
                mediaPlayerBg.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayerBg.setOnBufferingUpdateListener(this);
                mediaPlayerBg.setOnPreparedListener(this);
                mediaPlayerBg.setOnCompletionListener(this);

                MEDIA_PLAYER_MODE = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                handler = new Handler(Looper.getMainLooper());
                createHandlerThreadIfNeed();
                createHandlerIfNeed();
            } catch (Exception e) {
                e.printStackTrace();
                // This early return skips the mode assignment below, so a failed handler setup
                // leaves MEDIA_PLAYER_MODE at 0.
                return;
            }
        }

        MEDIA_PLAYER_MODE = 1;

    }

    /**
     * Needs playHandlerThread to be started first, because the Handler is bound to that thread's
     * looper; the constructor calls the two methods in that order.
     */
    private void createHandlerIfNeed() {
        if (playHandler == null) {
            playHandler = new Handler(playHandlerThread.getLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case PLAY_LOCAL:
                            playLocalMusic();
                            break;
                        case PLAY:
                            playCurrentUrl();
                            break;
                        case STOP:
                            stopMediaPlayers();
                            break;
                        case RELEASE:
                            releaseMediaPlayer02();
                            break;
                    }

                }
            };
        }
    }

    /**
     * Runs on the handler thread for PLAY_LOCAL and rebuilds any player that an earlier stop or
     * release set to null.
     */
    private void playLocalMusic() {
        createPlayerIfNeed();
        playFileMusic();
    }

    /**
     * Stops and releases each player, sets the mode to 0 and closes the descriptor in file if one
     * is held. The player reference is set to null even when a step throws, so the next play
     * builds a new player.
     */
    public void releaseMediaPlayer02() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                MEDIA_PLAYER_MODE = 0;

                // After the first block closes the descriptor it sets file to null, so this check
                // in the background block does not close it a second time.
                if (file != null) {
                    file.close();
                    file = null;
                }
            } catch (Exception e) {
            }

            mediaPlayer = null;
        }

        if (mediaPlayerBg != null) {
            try {
                mediaPlayerBg.stop();
                mediaPlayerBg.release();
                MEDIA_PLAYER_MODE = 0;

                if (file != null) {
                    file.close();
                    file = null;
                }
            } catch (Exception e) {
            }

            mediaPlayerBg = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Unlike releaseMediaPlayer02, this leaves MEDIA_PLAYER_MODE as the caller set it; stop() sets
     * it to 6 beforehand.
     */
    private void stopMediaPlayers() {
        if (mediaPlayer != null) {
            // Removing the listeners first means no prepared or completion callbacks from these
            // players reach this object while they are shut down.
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            try {
                // stop throws IllegalStateException in states such as idle, and this catch lets
                // release run anyway.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
            }
            mediaPlayer.release();

            mediaPlayer = null;
        }

        if (mediaPlayerBg != null) {
            mediaPlayerBg.setOnPreparedListener(null);
            mediaPlayerBg.setOnCompletionListener(null);
            try {
                mediaPlayerBg.stop();
            } catch (IllegalStateException e) {
            }
            mediaPlayerBg.release();

            mediaPlayerBg = null;
        }
    }

    private void playCurrentUrl() {
        createPlayerIfNeed();
        playOnBothPlayers(mCurrentUrl);
    }

    /**
     * Both players load the same URL and prepare asynchronously, so onPrepared later starts each
     * of them. Each player has its own try block, so an error on one still lets the other be set
     * up.
     */
    private void playOnBothPlayers(String url) {
        try {
            mediaPlayer.stop();

            mediaPlayer.reset();// 把各项参数恢复到初始状态
            mediaPlayer.setDataSource(url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();// 进行缓冲
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mediaPlayerBg.stop();

            mediaPlayerBg.reset();// 把各项参数恢复到初始状态
            mediaPlayerBg.setDataSource(url);
            mediaPlayerBg.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayerBg.prepareAsync();// 进行缓冲
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playFileMusic() {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{},
                    new byte[]{}) + (file == null));
            // If no descriptor is held, the method returns here, before the background player is
            // reached.
            if (file == null) {
                return;
            }

            mediaPlayer.stop();

            mediaPlayer.reset();// 把各项参数恢复到初始状态
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayer.prepareAsync();// 进行缓冲
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{},
                    new byte[]{}) + (file == null));
            if (file == null) {
                return;
            }

            mediaPlayerBg.stop();

            mediaPlayerBg.reset();// 把各项参数恢复到初始状态
            mediaPlayerBg.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayerBg.prepareAsync();// 进行缓冲
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recreates only the players that are null; new players get the same three listeners as in the
     * constructor.
     */
    private void createPlayerIfNeed() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }

        if (mediaPlayerBg == null) {
            mediaPlayerBg = new MediaPlayer();
            mediaPlayerBg.setOnBufferingUpdateListener(this);
            mediaPlayerBg.setOnPreparedListener(this);
            mediaPlayerBg.setOnCompletionListener(this);
        }
    }

    /**
     * The thread must be started before createHandlerIfNeed asks for its looper.
     */
    private void createHandlerThreadIfNeed() {
        if (playHandlerThread == null) {
            playHandlerThread = new HandlerThread(StringFog.decrypt(new byte[]{}, new byte[]{}));
            playHandlerThread.start();
        }
    }

    /**
     * 恢复播放
     */
    public void play() {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            // The mode becomes 4 even when no player exists; only the main player is resumed.
            MEDIA_PLAYER_MODE = 4;
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * 播放网络音乐
     */
    public void playUrl(String url) {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            // isLooper is forced to true, so a URL stream loops until paused or stopped.
            isLooper = true;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            mCurrentUrl = url;
            // Preparation is moved onto the handler thread with no delay; playCurrentUrl reads
            // mCurrentUrl when the message is handled.
            playHandler.sendEmptyMessageDelayed(PLAY, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放资源文件
     * 
     * @param isLooper
     *            是否循环播放
     */
    public void playUrl(AssetFileDescriptor file, boolean isLooper) {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + isLooper);
            if (file == null) {
                return;
            }
            // This runs on the caller's thread and touches only the main player, but it also
            // changes looping for the background player.
            this.isLooper = isLooper;
            createPlayerIfNeed();

            mediaPlayer.reset();// 把各项参数恢复到初始状态
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayer.prepareAsync();// 进行缓冲
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用后台播放器播放资源文件
     */
    public void playUrlBg(AssetFileDescriptor file, boolean isLooper) {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + isLooper);
            if (file == null) {
                return;
            }
            this.isLooper = isLooper;
            createPlayerIfNeed();

            mediaPlayerBg.reset();// 把各项参数恢复到初始状态
            mediaPlayerBg.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayerBg.prepareAsync();// 进行缓冲
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停.
     */
    public void pause() {
        Log.d(TAG, StringFog.decrypt(new byte[]{},
                new byte[]{}));
        try {
            if (mediaPlayer == null) {
                return;
            }
            // Mode 5 tells onCompletion not to restart the player.
            MEDIA_PLAYER_MODE = 5;
            mediaPlayer.pause();
        } catch (Exception e) {
        }
    }

    /**
     * 暂停.
     */
    public void pauseBg() {
        Log.d(TAG, StringFog.decrypt(new byte[]{},
                new byte[]{}));
        try {
            if (mediaPlayerBg == null) {
                return;
            }
            MEDIA_PLAYER_MODE = 5;
            mediaPlayerBg.pause();
        } catch (Exception e) {
        }
    }

    /**
     * 停止.
     */
    public void stop() {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            // The mode is set to 6 before the stop is dispatched, so a completion callback that
            // arrives in the meantime does not loop.
            MEDIA_PLAYER_MODE = 6;
            if (playHandler != null) {
                playHandler.sendEmptyMessage(STOP);
            } else {
                stopMediaPlayers();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 释放.
     */
    public void release() {
        Log.d(TAG, StringFog.decrypt(new byte[]{},
                new byte[]{}));
        try {
            if (playHandler != null) {
                // When no handler thread exists, as for instance2 and instance3, the release
                // happens at once on this thread.
                playHandler.sendEmptyMessage(RELEASE);
            } else {
                releaseMediaPlayer02();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 通过onPrepared播放
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        try {
            // Both players share this listener, so whichever player finishes preparing is the one
            // started.
            player.start();
            MEDIA_PLAYER_MODE = 3;
        } catch (Exception e) {
        }
        Log.d(TAG, StringFog.decrypt(new byte[]{},
                new byte[]{}));
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        Log.d(TAG, StringFog.decrypt(new byte[]{},
                new byte[]{}) + MEDIA_PLAYER_MODE
                + StringFog.decrypt(new byte[]{},
                new byte[]{}) + isLooper);
        try {
            // Example: the background player finishes with mode 3 and isLooper true.
            // playFromRawFileLooper reopens resourceId and prepares it again, and onPrepared
            // starts it once more.
            if (MEDIA_PLAYER_MODE != 5 && MEDIA_PLAYER_MODE != 6) {
                if (player == mediaPlayer && isLooper) {
                    // Restarting the main player posts PLAY, and playOnBothPlayers then prepares
                    // both players again with mCurrentUrl.
                    playUrl(mCurrentUrl);
                }
                if (player == mediaPlayerBg && isLooper) {

                    playFromRawFileLooper(mContext, resourceId);

                }

            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        Log.d(TAG, percent + StringFog.decrypt(new byte[]{},
                new byte[]{}));
    }

    /**
     * Descriptor read by playFileMusic and closed during release; the two playFromRaw methods do
     * not store theirs here.
     */
    private AssetFileDescriptor file;

    public void playFromRawFile(Context context, int resId) {
        try {
            // The descriptor is closed once playUrl returns, after setDataSource has already been
            // called with it. Failures are caught, so a missing resource produces no sound and no
            // exception.
            AssetFileDescriptor descriptor = context.getResources().openRawResourceFd(resId);
            try {
                playUrl(descriptor, false);
                descriptor.close();
            } catch (IOException e) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放assets里的音乐文件
     */
    public void playFromRawPath(Context context, String fileName) {
        try {
            AssetFileDescriptor descriptor = context.getResources().getAssets().openFd(fileName);
            try {
                playUrl(descriptor, false);
                descriptor.close();
            } catch (IOException e) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playFromRawFileLooper(Context context, int resId) {
        // Context and id are kept for onCompletion. The looping flag is true here, unlike in
        // playFromRawFile.
        mContext = context;
        resourceId = resId;
        try {
            AssetFileDescriptor descriptor = context.getResources().openRawResourceFd(resId);
            try {
                playUrlBg(descriptor, true);
                descriptor.close();
            } catch (IOException e) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
