// Stand-in for Fast Android Networking 1.x: what the requests share: the OkHttp client, the
// background executor the calls run on, the main-thread handler answers are delivered through,
// and the requests in flight (so that AndroidNetworking.cancel(tag) can find them).
package com.androidnetworking.internal;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.ANRequest;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public final class ANRequestQueue {

    private static volatile OkHttpClient client;
    private static volatile ExecutorService executor;
    private static volatile Handler mainHandler;
    private static final Set<ANRequest> IN_FLIGHT = ConcurrentHashMap.newKeySet();

    private ANRequestQueue() {
    }

    public static OkHttpClient getClient() {
        OkHttpClient current = client;
        if (current == null) {
            synchronized (ANRequestQueue.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
                current = client;
            }
        }
        return current;
    }

    public static ExecutorService getExecutor() {
        ExecutorService current = executor;
        if (current == null) {
            synchronized (ANRequestQueue.class) {
                if (executor == null) {
                    final AtomicInteger count = new AtomicInteger();
                    executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable runnable) {
                            Thread thread = new Thread(runnable, "an-request-" + count.incrementAndGet());
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
                }
                current = executor;
            }
        }
        return current;
    }

    /** Runs task on the Android main thread. */
    public static void postToMain(Runnable task) {
        Handler handler = mainHandler;
        if (handler == null) {
            synchronized (ANRequestQueue.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                handler = mainHandler;
            }
        }
        handler.post(task);
    }

    public static void register(ANRequest request) {
        IN_FLIGHT.add(request);
    }

    public static void unregister(ANRequest request) {
        IN_FLIGHT.remove(request);
    }

    /** Cancels every request in flight whose tag equals tag. */
    public static void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        for (ANRequest request : IN_FLIGHT) {
            if (tag.equals(request.getTag())) {
                // Passes true; Fast Android Networking's cancel(tag) passes false and keeps true
                // for AndroidNetworking.forceCancel(tag), though this stub's ANRequest.cancel
                // reads neither.
                request.cancel(true);
            }
        }
    }
}
