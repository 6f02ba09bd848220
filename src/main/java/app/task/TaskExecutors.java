package app.task;

import app.executor.ExecutorDefaults;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 持有后台线程池与回调执行器
 */
public final class TaskExecutors {
    public final static TaskExecutors INSTANCE = new TaskExecutors();
    public final ExecutorService executor;
    public final Executor callbackExecutor;

    public TaskExecutors() {
        // The queue is unbounded, so the pool never grows past CORE_POOL_SIZE and extra tasks wait
        // in the queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                ExecutorDefaults.CORE_POOL_SIZE,
                ExecutorDefaults.MAXIMUM_POOL_SIZE,
                1L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()
        );
        // Core threads also exit after one idle second, so an unused pool keeps no threads alive.
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
        // Callbacks reuse the shared executor from ExecutorDefaults.INSTANCE instead of creating a
        // new one.
        this.callbackExecutor = ExecutorDefaults.INSTANCE.callbackExecutor;
    }
}
