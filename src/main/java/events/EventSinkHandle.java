package events;

import java.util.concurrent.atomic.AtomicBoolean;

import support.StreamRegistration;

/** The sink of one listening of a stream. */
public final class EventSinkHandle {

    public final AtomicBoolean closed = new AtomicBoolean();

    public final StreamRegistration registration;

    public EventSinkHandle(StreamRegistration registration) {
        this.registration = registration;
    }

    /** Sends an event while this sink is open and is the active one. */
    public void success(Object event) {
        if (!closed.get() && registration.activeSink.get() == this) {
            registration.binding.messenger.send(registration.binding.name, event);
        }
    }
}
