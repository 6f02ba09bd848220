/*
 * Pairs a runnable with a ThreadPriority, using DEFAULT when given null. PriorityExecutor sets the
 * sequence number for tie-breaking, and running simply delegates.
 */
package app.task.executor;

public class PriorityRunnable implements Runnable {
    public long sequenceNumber;

    public final ThreadPriority priority;
    public final Runnable runnable;

    public PriorityRunnable(ThreadPriority priority, Runnable runnable) {
        this.priority = priority == null ? ThreadPriority.DEFAULT : priority;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }
}
