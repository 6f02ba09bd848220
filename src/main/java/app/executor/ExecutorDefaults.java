package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Pool sizes for the background executor, and the executor that runs callbacks on the main thread. */
public final class ExecutorDefaults {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /** Between 2 and 4 threads, one fewer than the cores. */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final ExecutorDefaults INSTANCE = new ExecutorDefaults();

    /** Posts each callback to the main looper. */
    public final Executor callbackExecutor;

    private ExecutorDefaults() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        callbackExecutor = mainHandler::post;
    }
}
