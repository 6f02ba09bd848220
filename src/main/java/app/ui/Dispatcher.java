package app.ui;

/** Hands an event to each of its handlers. */
public final class Dispatcher {
    private Dispatcher() {
    }

    /** Handles one event. */
    public interface Handler {
        void invoke(Object input);
    }
}
