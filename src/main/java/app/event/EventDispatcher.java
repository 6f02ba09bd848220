package app.event;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus. */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
