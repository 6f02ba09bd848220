package tasks;

import java.util.ArrayList;
import java.util.List;

public final class TaskCompletionSource <TResult> extends a2.b_2<TResult> {

    public final Object lock = new Object();
    public TResult result;

    public boolean completed;

    public List<a2.a_2<TResult>> listeners = new ArrayList<>();

    /**
     * 通知所有已注册的监听器任务已完成，之后清空监听器列表。
     */
    public final void notifyListeners() {
        // Call this at most once, because listeners is nulled at the end. A throwing listener
        // is reported and the remaining listeners are still notified.
        synchronized (lock) {
            for (a2.a_2<TResult> listener : listeners) {
                try {
                    listener.a(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            listeners = null;  // 清理监听器列表
        }
    }
}
