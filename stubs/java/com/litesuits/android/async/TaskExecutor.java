// Stand-in for litesuits' com.litesuits.android.async.TaskExecutor (not served by any registry):
// the shared worker threads of SimpleTask/AsyncTask, the main-thread handler, and a repeating timer.
package com.litesuits.android.async;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TaskExecutor {

    static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "litesuits-task");
            t.setDaemon(true);
            return t;
        }
    });

    /** Hands a result to the main looper. */
    static void postToMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs the task on a timer thread after delay ms, then every period ms, until cancelled. */
    public static Timer startTimerTask(final Runnable task, long delay, long period) {
        Timer timer = new Timer(true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, delay, period);
        return timer;
    }
}
