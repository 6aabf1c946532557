package by.pellevan;

/**
 * One event waiting to be sent: its row in the queue's database, the time it was queued (seconds),
 * its JSON body, its batch and whether it is important (kept before regular events).
 */
public final class QueuedRequest {
    /**
     * SayEndpoint sets time to ordering / 1000, so ordering 12345 gives time 12.
     */
    public final long ordering;
    public final int time;
    public final String body;
    public final String batching;
    public final boolean priority;

    public QueuedRequest(long ordering, int time, String body, String batching, boolean priority) {
        this.ordering = ordering;
        this.time = time;
        this.body = body;
        this.batching = batching;
        this.priority = priority;
    }
}
