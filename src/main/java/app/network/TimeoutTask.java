/*
 * Runnable base whose run arms an optional main-looper timer and then calls runTask on the same
 * thread. When timeout is positive, timeout() fires after that many milliseconds unless
 * removeTimeoutTask cancels it first; firing does not interrupt runTask. The volatile completed
 * flag is only stored here and exposed through public accessors.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

/**
 * 限时任务
 */
public abstract class TimeoutTask implements Runnable {

    private static Handler handler = new Handler(Looper.getMainLooper());

    private volatile boolean isCompleted = false;

    private TimeoutRunnable timeOutTask;

    private long timeout; //超时时间,毫秒

    public TimeoutTask() {

    }

    public TimeoutTask(long timeoutInMills) {
        this.timeout = timeoutInMills;
    }

    private void startTimeout() {
        timeOutTask = new TimeoutRunnable(this);
        handler.postDelayed(timeOutTask, timeout);
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void removeTimeoutTask() {
        try {
            // Each run replaces timeOutTask, so only the timer of the latest run is removed.
            if (timeOutTask != null) {
                handler.removeCallbacks(timeOutTask);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // With the no-argument constructor timeout stays 0, so no timer is armed.
        if (timeout > 0) {
            startTimeout();
        }
        runTask();
    }

    /**
     * 实际工作放在这个方法里
     */
    public abstract void runTask();

    /**
     * 任务超时
     */
    public void timeout() {

    }

    private static class TimeoutRunnable implements Runnable {

        private TimeoutTask task;

        public TimeoutRunnable(TimeoutTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (task != null) {
                task.timeout();
            }
        }
    }
}
