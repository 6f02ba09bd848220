package app.data;

/** One entry of a list of items. */
public interface Item {
}
