package app.callback;

/** Receives the text picked at a position. */
public interface TextSelectCallback {
    void setValue(int position, String value);
}
