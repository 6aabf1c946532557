/*
 * Holds queued requests in two ring buffers, one regular and one priority, capped together at
 * 13000 entries. add makes room when the cap is reached and then pushes into the matching buffer.
 * peek merges both buffers by request time without changing them. Both methods read RingBuffer's
 * head, items and size directly, so the index math here has to follow RingBuffer's wrap rules.
 */
package pellevan.saykit.core;

import java.util.ArrayList;

import by.pellevan.QueuedRequest;

/* Regular and priority requests share one capacity; when it is reached, regular requests are evicted first. */
public final class RequestQueues {
    public final RingBuffer regularQueue = new RingBuffer();
    public final RingBuffer priorityQueue = new RingBuffer();
    public final int maxRequests = 13000;

    public RequestQueues() {
    }

    /**
     * The int argument is ignored. This builds the same empty queues as the no-argument
     * constructor.
     */
    public RequestQueues(int mask) {
        this();
    }

    /* Returns the evicted request, or the given one when it could not be queued. */
    public final QueuedRequest add(QueuedRequest request) {
        QueuedRequest evicted = null;
        if (this.regularQueue.size() + this.priorityQueue.size() >= this.maxRequests) {
            boolean dropIncoming = false;
            // The victim is taken from the regular buffer whenever it has entries. Otherwise it
            // comes from the priority buffer, but only when the incoming request is itself a
            // priority request. A regular request that arrives when the queue is full of priority
            // entries is dropped and returned.
            RingBuffer ringBuffer = !this.regularQueue.items.isEmpty() ? this.regularQueue : request.priority ? this.priorityQueue : null;
            if (ringBuffer != null) {
                evicted = ringBuffer.pop();
                // Compacting after the pop lets a small buffer be re-packed from index 0 before
                // the push below.
                ringBuffer.compact();
            } else {
                dropIncoming = true;
            }
            if (dropIncoming) {
                return request;
            }
        }
        (request.priority ? this.priorityQueue : this.regularQueue).push(request, this.maxRequests);
        return evicted;
    }

    /* Returns up to count queued requests in time order without removing them. */
    public final ArrayList<QueuedRequest> peek(int count) {
        ArrayList<QueuedRequest> arrayList = new ArrayList<>();
        int regularIndex = 0;
        int priorityIndex = 0;
        // Two-way merge that takes one request per step. For example, regular times 5 and 9 with
        // priority time 7 produce 5, 7, 9.
        for (int n = 0; n < count; n++) {
            int size = this.regularQueue.size();
            QueuedRequest priorityRequest = null;
            QueuedRequest regularRequest;
            if (regularIndex < size) {
                RingBuffer queue = this.regularQueue;
                // Subtracting the list size once is enough to wrap, because both head and the
                // offset are below that size.
                int index = queue.head + regularIndex;
                if (index >= queue.items.size()) {
                    index -= queue.items.size();
                }
                regularRequest = queue.items.get(index);
            } else {
                regularRequest = null;
            }
            if (priorityIndex < this.priorityQueue.size()) {
                RingBuffer queue = this.priorityQueue;
                int index = queue.head + priorityIndex;
                if (index >= queue.items.size()) {
                    index -= queue.items.size();
                }
                priorityRequest = queue.items.get(index);
            }
            // When both buffers are exhausted the loop stops early, so the result can hold fewer
            // than count requests.
            if (regularRequest == null && priorityRequest == null) {
                break;
            }
            // Equal times take this branch, so ties go to the priority request.
            if (regularRequest == null || (priorityRequest != null && regularRequest.time >= priorityRequest.time)) {
                arrayList.add(priorityRequest);
                priorityIndex++;
            } else {
                arrayList.add(regularRequest);
                regularIndex++;
            }
        }
        return arrayList;
    }
}
