package app.functional;

/** A function of one value. */
public interface Action {
    Object apply(Object t);
}
