package callback;

/** Receives the path of a picked or taken image. */
public interface ImagePathCallback {
    void onPathSelected(String path);
}
