package events;

/** An event channel: its name and the messenger that carries its messages. */
public final class ChannelBinding {

    /** Implemented by the side that hosts the channel. */
    public interface Messenger {

        /** Sends a message on the channel; a null message ends the stream. */
        void send(String channel, Object message);
    }

    public final String name;

    public final Messenger messenger;

    public ChannelBinding(String name, Messenger messenger) {
        this.name = name;
        this.messenger = messenger;
    }
}
