package app.task;

/**
 * Single-method callback that receives the task which completed.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
