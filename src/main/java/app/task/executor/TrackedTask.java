package app.task.executor;

/** Runs a task on the shared pool. */
public final class TrackedTask<R> extends WorkerInfoPresenter<R> {
    public static final PriorityExecutor poolExecutor = new PriorityExecutor(5, true);
    public final WorkerInfoPresenter<R> task;

    public TrackedTask(WorkerInfoPresenter<R> task) {
        this.task = task;
    }

    public void start() {
        poolExecutor.execute(this);
    }

    @Override
    protected R doInBackground() throws Exception {
        return task.doInBackground();
    }
}
