package by.pellevan;

/**
 * The batch an event goes out in; its name is stored with the event.
 */
public enum EventType {
    /**
     * Its name() is what goes into the batching column and QueuedRequest.batching.
     */
    DEFAULT
}
