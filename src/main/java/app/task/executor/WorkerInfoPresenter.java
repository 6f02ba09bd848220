package app.task.executor;

/** A unit of background work that gives a result. */
public abstract class WorkerInfoPresenter<R> implements Runnable {
    public volatile R result;

    protected abstract R doInBackground() throws Exception;

    @Override
    public void run() {
        try {
            result = doInBackground();
        } catch (Exception e) {
            app.util.log.LogUtil.error(e.getMessage(), e);
        }
    }
}
