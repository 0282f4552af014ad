/*
 * Runs submitted commands one at a time, in submission order, on one worker thread shared by all
 * callers.
 */
package app.network;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 在后台执行一些不相关的任务
 */
public abstract class BackgroundExecutor {

    private static Executor executor = Executors.newSingleThreadExecutor();

    /**
     * 后台执行
     * @param command
     */
    public static void runInBackground(Runnable command) {
        executor.execute(command);
    }

}
