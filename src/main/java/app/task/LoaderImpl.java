package app.task;

import app.task.executor.WorkerInfoPresenter;

/** Runs the app's background work. */
public interface LoaderImpl {
    void executeOnPool(Runnable task);

    <R> WorkerInfoPresenter<R> submit(WorkerInfoPresenter<R> task);
}
