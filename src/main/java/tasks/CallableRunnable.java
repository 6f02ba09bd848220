/*
 * Runs a Callable on whatever thread executes it, then completes the TaskCompletionSource held in
 * completionSource.b with the value, or passes the exception to completionSource.h.
 */
package tasks;

import h5.i_2;

import java.util.concurrent.Callable;

import x1.d_2;

/**
 * CallableRunnable 是一个实现了 Runnable 接口的类，它用于执行一个返回结果的 Callable 任务。
 */
public final class CallableRunnable implements Runnable {

    public final d_2 completionSource;
    public final Callable callable;

    /**
     * 执行 Callable 任务，并将结果写入任务；出错时设置异常。
     */
    @Override
    public final void run() {
        try {
            d_2 completionSource = this.completionSource;
            Object result = this.callable.call();
            TaskCompletionSource task = (TaskCompletionSource) completionSource.b;
            synchronized (task.lock) {
                // Only the first completion counts; if the task was already completed, this result
                // is dropped and listeners are not notified again.
                if (!task.completed) {
                    task.completed = true;
                    task.result = result;
                    // notifyAll wakes threads waiting on the lock, and listeners then run while
                    // the lock is still held.
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
                return;
            }
        } catch (Exception exception) {
            // This is reached for exceptions from call(); a listener's exception is caught in
            // notifyListeners.
            this.completionSource.h(exception);
        }
    }

    public CallableRunnable(i_2 owner, d_2 source, Callable callable) {
        this.completionSource = source;
        this.callable = callable;
    }

}
