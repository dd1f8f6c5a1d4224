/*
 * Creates threads that apply an Android process priority to themselves when they start. A
 * ThreadFactory instance gives its threads numbered names, while the static helpers create one-off
 * threads and clamp the priority into range.
 */
package com.android.utils;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPriorityFactory implements ThreadFactory {
    public static final int THREAD_PRIORITY_DEFAULT = Process.THREAD_PRIORITY_BACKGROUND;
    /**
     * Gives each thread from this factory a sequence number in its name, starting at 0.
     */
    private final AtomicInteger mNumber = new AtomicInteger();
    private final String mName;
    private int mPriority;

    public ThreadPriorityFactory(String name) {
        mName = name;
        mPriority = THREAD_PRIORITY_DEFAULT;
    }

    public ThreadPriorityFactory(String name, int priority) {
        mName = name;
        mPriority = priority;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(runnable, com.unity3d.player.StringFog.decrypt(new byte[]{}, new byte[]{}) + mName + "-" + mNumber.getAndIncrement()) {
            @Override
            public void run() {
                // setThreadPriority acts on the calling thread, so it has to run here on the new
                // thread, since a call in newThread would change the caller instead. Unlike the
                // static helper, the value is not clamped.
                Process.setThreadPriority(mPriority);
                super.run();
            }
        };
    }

    /**
     * 默认优先级
     *
     * @param prefix   线程前缀
     * @param runnable 任务
     */
    public static Thread newThread(final String prefix, final Runnable runnable) {
        return newThread(prefix, THREAD_PRIORITY_DEFAULT, runnable);
    }

    /**
     * 创建指定优先级线程
     *
     * @param prefix   线程前缀
     * @param priority 优先级
     * @param runnable 任务
     */
    public static Thread newThread(final String prefix, final int priority, Runnable runnable) {
        return new Thread(runnable, com.unity3d.player.StringFog.decrypt(new byte[]{}, new byte[]{}) + prefix) {
            @Override
            public void run() {
                int clampedPriority = priority;
                // Android priorities run from FOREGROUND (-2) to LOWEST (19), and a smaller value
                // is more urgent. For example, 25 becomes 19 and -8 becomes -2.
                if (priority > Process.THREAD_PRIORITY_LOWEST) {
                    clampedPriority = Process.THREAD_PRIORITY_LOWEST;
                } else if (priority < Process.THREAD_PRIORITY_FOREGROUND) {
                    clampedPriority = Process.THREAD_PRIORITY_FOREGROUND;
                }
                Process.setThreadPriority(clampedPriority);
                super.run();
            }
        };
    }
}
