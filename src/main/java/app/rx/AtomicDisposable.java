package app.rx;

import j6.f_2;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference<l4.b_2> implements j4.b_2 {
    private static final long serialVersionUID = 5718521705281392066L;

    public AtomicDisposable(l4.b_2 value) {
        super(value);
    }

    @Override
    public void dispose() {
        // A fast path for the case when it is already disposed.
        if (get() == null) return;
        // The atomic swap makes cancel run at most once across threads.
        l4.b_2 cancellable = getAndSet(null);
        if (cancellable != null) {
            try {
                cancellable.cancel();
            } catch (Throwable e) {
                f_2.I(e);
                u4.a_2.a(e);
            }
        }
    }

    /**
     * Constructing with null yields an already-disposed instance.
     */
    public boolean isDisposed() {
        return get() == null;
    }
}
