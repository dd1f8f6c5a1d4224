package com.lannevel.union.sdk.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One worker pool per key (a slot id), made on first use with the given number of threads. */
public class ExecutorServiceFactory {
    private static final Map<Long, ExecutorService> POOLS = new ConcurrentHashMap<>();

    public static ExecutorService getThreadPool(long key, int threads) {
        return POOLS.computeIfAbsent(key, k -> Executors.newFixedThreadPool(threads));
    }
}
