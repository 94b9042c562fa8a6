package support;

import java.util.concurrent.atomic.AtomicReference;

import events.ChannelBinding;
import events.EventSinkHandle;

/** A stream on a channel and the sink that listens to it now. */
public final class StreamRegistration {

    public final AtomicReference<EventSinkHandle> activeSink = new AtomicReference<>();

    public final ChannelBinding binding;

    public StreamRegistration(ChannelBinding binding) {
        this.binding = binding;
    }
}
