/*
 * An executor that orders waiting tasks by ThreadPriority, then by submission order, either
 * first-in-first-out or last-in-first-out as chosen at construction. execute stamps each
 * PriorityRunnable with a global, increasing sequence number before handing it to a
 * ThreadPoolExecutor. That pool's priority queue sorts waiting tasks with one of the two
 * comparators.
 */
package app.task.executor;

import app.listener.DrmHelper;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class PriorityExecutor implements Executor {
    public final ThreadPoolExecutor executor;

    /**
     * Shared by all instances, so sequence numbers increase across every executor rather than per
     * executor.
     */
    public static final AtomicLong sequence = new AtomicLong(0);

    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        @SuppressWarnings("NullableProblems")
        public Thread newThread(Runnable r) {
            return new Thread(r, DrmHelper.newBuilderString("xTID#")
                    .append(threadNumber.getAndIncrement()).toString());
        }
    };

    public static final Comparator<Runnable> fifoComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            if (o1 instanceof PriorityRunnable && o2 instanceof PriorityRunnable) {
                PriorityRunnable one = (PriorityRunnable) o1;
                PriorityRunnable two = (PriorityRunnable) o2;
                // Lower ordinal sorts first, and the queue hands out the smallest element first,
                // so UI_TOP runs before BG_LOW.
                int result = one.priority.ordinal() - two.priority.ordinal();
                // Equal priorities fall back to sequence: stamps 5 and 7 give -2, so 5 runs first.
                return result == 0 ? (int) (one.sequenceNumber - two.sequenceNumber) : result;
            }
            // Tasks that are not PriorityRunnable compare equal to everything, so their order in
            // the queue is unspecified.
            return 0;
        }
    };
    public static final Comparator<Runnable> lifoComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            if (o1 instanceof PriorityRunnable && o2 instanceof PriorityRunnable) {
                PriorityRunnable one = (PriorityRunnable) o1;
                PriorityRunnable two = (PriorityRunnable) o2;
                int result = one.priority.ordinal() - two.priority.ordinal();
                // Operands reversed: of stamps 5 and 7 the result is 2, so 7 runs first.
                return result == 0 ? (int) (two.sequenceNumber - one.sequenceNumber) : result;
            }
            return 0;
        }
    };

    public PriorityExecutor(int poolSize, boolean isFifo) {
        // 256 is only the initial capacity; PriorityBlockingQueue grows, so offers never fail and
        // the pool stays at poolSize threads without reaching its maximum of 256.
        BlockingQueue<Runnable> poolQueue = new PriorityBlockingQueue<>(256, isFifo ? fifoComparator : lifoComparator);
        executor = new ThreadPoolExecutor(poolSize, 256, 1, TimeUnit.SECONDS, poolQueue, threadFactory);
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public void execute(Runnable r) {
        // The stamp is set before queuing so the comparator sees it as soon as the task enters the
        // queue.
        if (r instanceof PriorityRunnable) {
            ((PriorityRunnable) r).sequenceNumber = sequence.getAndIncrement();
        }
        executor.execute(r);
    }
}
