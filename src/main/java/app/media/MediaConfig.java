package app.media;

/** A media setting holding one value. */
public final class MediaConfig {
    private MediaConfig() {
    }

    /** Collects the value of a MediaConfig. */
    public static final class Builder {
        public int value;

        public Builder setValue(int value) {
            this.value = value;
            return this;
        }
    }
}
