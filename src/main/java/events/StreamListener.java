package events;

/** Listens to an event-channel stream: told when the other side starts and ends listening. */
public interface StreamListener {

    void registerV2rayReceiver(Object arguments, EventSinkHandle sink);

    void unregisterV2rayReceiver();
}
