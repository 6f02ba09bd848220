package app.model;

/** A running request that can be closed or released. */
public interface Request {
    void close();

    void release();

    /** What happened to a request. */
    enum Event {
        STARTED, COMPLETED, CANCELED
    }
}
