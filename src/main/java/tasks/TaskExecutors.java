/*
 * Holds a main-thread Executor and pool sizes derived from the processor count at class load.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * TaskExecutors 工具类，提供了执行 Task 的方法
 * 可以使用 mainThreadExecutor 在主线程中执行 Task
 */
public final class TaskExecutors {

    public static final TaskExecutors INSTANCE = new TaskExecutors();

    // CPU 核数 + 1
    public static final int CORE_POOL_SIZE;
    // CPU 核数 * 2 + 1
    public static final int MAX_POOL_SIZE;

    public final Executor mainThreadExecutor = new MainThreadExecutor((byte) 0);

    static {
        // With 8 processors, CORE_POOL_SIZE is 9 and MAX_POOL_SIZE is 17.
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = availableProcessors * 2 + 1;
    }

    /**
     * 在主线程中执行 Runnable
     */
    public static final class MainThreadExecutor implements Executor {

        public MainThreadExecutor(byte marker) {
        }

        @Override // java.util.concurrent.Executor
        public final void execute(Runnable runnable) {
            // A new Handler on the main looper is made per call; the runnable is queued, so it
            // runs later even when execute is called on the main thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        }

    }

}
