/*
 * Wraps a Cancellable so that disposing runs it at most once, even under concurrent calls; a null
 * reference means disposed.
 */
package app.rx;

import io.reactivex.rxjava3.exceptions.Exceptions;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference<io.reactivex.rxjava3.functions.Cancellable> implements io.reactivex.rxjava3.disposables.Disposable {
    private static final long serialVersionUID = 5718521705281392066L;

    public AtomicDisposable(io.reactivex.rxjava3.functions.Cancellable value) {
        super(value);
    }

    @Override
    public void dispose() {
        if (get() == null) return;
        // getAndSet hands the Cancellable to a single caller, so concurrent disposers cannot
        // cancel twice.
        io.reactivex.rxjava3.functions.Cancellable cancellable = getAndSet(null);
        if (cancellable != null) {
            try {
                cancellable.cancel();
            } catch (Throwable e) {
                // Fatal errors are rethrown; others go to the global RxJava error handler instead
                // of the caller.
                Exceptions.throwIfFatal(e);
                io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
            }
        }
    }

    public boolean isDisposed() {
        return get() == null;
    }
}
