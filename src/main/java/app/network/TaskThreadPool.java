/*
 * Thread pool for TimeoutTask instances; by default it has 5 core threads, and the int constructor
 * allows up to twice the core size, with threads above the core idling out after 1 second.
 */
package app.network;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskThreadPool extends ThreadPoolExecutor {

    /**
     * Static, so every pool built by the short constructors shares these 256 slots; threads beyond
     * the core start only when it is full, and further tasks are then rejected by execute.
     */
    private static final BlockingQueue taskQueue = new LinkedBlockingQueue(256);

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r);
        }
    };

    public TaskThreadPool() {
        this(5);
    }

    public void enqueue(TimeoutTask task) {
        execute(task);
    }

    public TaskThreadPool(int corePoolSize) {
        this(corePoolSize, corePoolSize * 2, 1, TimeUnit.SECONDS, taskQueue, threadFactory);
    }

    public TaskThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
}
