/*
 * Runs plain runnables on the shared TrackedTask pool, or on a new thread when the pool's active
 * threads already reach its core size. Submitted workers are wrapped in a TrackedTask and started.
 */
package app.task.executor;

import app.task.LoaderImpl;
import app.util.log.LogUtil;

public final class DefaultTaskExecutor implements LoaderImpl {

    public static volatile LoaderImpl instance;

    @Override
    public void executeOnPool(Runnable task) {
        PriorityExecutor executor = TrackedTask.poolExecutor;
        // The pool's queue is unbounded, so extra tasks would wait rather than add threads; a busy
        // pool sends them to a dedicated thread instead.
        boolean poolFull = executor.executor.getActiveCount() >= executor.executor.getCorePoolSize();
        if (!poolFull) {
            executor.execute(task);
        } else {
            Thread thread = new Thread(task);
            thread.start();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> WorkerInfoPresenter<R> submit(WorkerInfoPresenter<R> task) {
        TrackedTask<R> trackedTask = task instanceof TrackedTask ?
                (TrackedTask<R>) task : new TrackedTask<>(task);
        try {
            trackedTask.start();
        } catch (Throwable ex) {
            LogUtil.error(ex.getMessage(), ex);
        }
        return trackedTask;
    }
}
