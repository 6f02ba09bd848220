package app.media;

import java.io.IOException;

/** Media data that could not be parsed. */
public final class ContainerException extends IOException {
    public final boolean malformedContainer;

    public ContainerException(String message, Throwable cause, boolean malformedContainer) {
        super(message, cause);
        this.malformedContainer = malformedContainer;
    }

    public static ContainerException createForMalformedContainer(String message, Throwable cause) {
        return new ContainerException(message, cause, true);
    }
}
