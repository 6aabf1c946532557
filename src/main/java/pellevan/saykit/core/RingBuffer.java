/*
 * Stores requests in an ArrayList used as a circular buffer, with head and tail indices that are
 * both -1 while it is empty. push appends until the list reaches maxCount or has wrapped, and
 * after that it writes in place. pop clears and returns the head slot, and it resets to a fresh
 * list when the last entry leaves. removeExpired pops old entries by time, and compact re-packs
 * small buffers. RequestQueues walks the entries through head and items directly.
 */
package pellevan.saykit.core;

import android.util.Log;

import java.util.ArrayList;

import by.pellevan.QueuedRequest;

/* Circular queue of requests: head is the oldest entry, tail the newest. */
public final class RingBuffer {
    /**
     * Slots can hold null after a pop, so items.size() is the number of slots in use, not the
     * number of entries. size() gives the entry count.
     */
    public ArrayList<QueuedRequest> items = new ArrayList<>();
    public int head = -1;
    public int tail = -1;

    public RingBuffer() {
    }

    /**
     * The int argument is ignored.
     */
    public RingBuffer(int mask) {
        this();
    }

    public final int size() {
        if (this.items.isEmpty()) {
            return 0;
        }
        int first = this.head;
        int last = this.tail;
        // Unwrapped case: for example, head 2 and tail 5 give 4 entries.
        if (first <= last) {
            return (last - first) + 1;
        }
        // Wrapped case: for example, 10 slots with head 8 and tail 1 give 10 - 8 + 1 + 1 = 4
        // entries, in slots 8, 9, 0 and 1.
        return (this.items.size() - this.head) + this.tail + 1;
    }

    public final void push(QueuedRequest item, int maxCount) {
        // A cap of zero or less logs an error and drops the item.
        if (maxCount <= 0) {
            Log.e("SayKit", "SayEndpoint: maxRequestsCount <= 0");
            return;
        }
        // Once the list is full or has wrapped around, the oldest entry is overwritten.
        if (this.items.size() >= maxCount || this.tail != this.items.size() - 1) {
            // The tail moves to the next slot and wraps to 0. For example, with 3 slots and tail
            // 2, the write goes to slot 0.
            int nextTail = this.tail + 1;
            this.tail = nextTail;
            if (nextTail >= this.items.size()) {
                this.tail = 0;
            }
            // If the tail reaches the head, the oldest entry is about to be overwritten, so head
            // steps forward to stay on the oldest remaining entry.
            if (this.tail == this.head) {
                int nextHead = this.head + 1;
                this.head = nextHead;
                if (nextHead >= this.items.size()) {
                    this.head = 0;
                }
            }
            ArrayList<QueuedRequest> arrayList = this.items;
            int index = this.tail;
            arrayList.set(index, item);
            return;
        }
        // Growth path: appending keeps tail on the last index, and head is set only for the first
        // item.
        this.items.add(item);
        this.tail = this.items.size() - 1;
        if (this.head == -1) {
            this.head = 0;
        }
    }

    public final QueuedRequest pop() {
        int first = this.head;
        if (first == -1) {
            return null;
        }
        QueuedRequest item = this.items.get(first);
        // The slot is set to null so the list no longer references the popped request.
        this.items.set(this.head, null);
        int current = this.head;
        // When the last entry is removed, the list is replaced and both indices reset, so the next
        // push appends from index 0.
        if (current == this.tail) {
            if (!this.items.isEmpty()) {
                this.items = new ArrayList<>();
                this.head = -1;
                this.tail = -1;
            }
        } else {
            int nextHead = current + 1;
            this.head = nextHead;
            if (nextHead >= this.items.size()) {
                this.head = 0;
            }
        }
        return item;
    }

    public final void removeExpired(int expiredBefore) {
        if (this.head != -1) {
            // Pops from the head while its time is at or below expiredBefore, and stops at the
            // first newer entry. Because pop swaps in an empty list after the last entry, the
            // isEmpty check ends the loop.
            while (!this.items.isEmpty() && this.items.get(this.head).time <= expiredBefore) {
                pop();
            }
            compact();
        }
    }

    /* Re-packs small buffers from index 0 so new entries can be appended again. */
    public final void compact() {
        if (!this.items.isEmpty()) {
            // A buffer with head 0 and tail on the last index is already packed, so nothing is
            // done.
            if (this.head != 0 || this.tail != this.items.size() - 1) {
                // Buffers with more than 100 entries are left as they are, so a large wrapped
                // buffer keeps writing in place instead of appending.
                if (size() <= 100) {
                    ArrayList<QueuedRequest> arrayList = new ArrayList<>();
                    // Copies entries in order from head, wrapping once. For example, with 5 slots,
                    // head 3 and size 3, it copies slots 3, 4 and 0.
                    for (int offset = 0; offset < size(); offset++) {
                        int index = this.head + offset;
                        if (index >= this.items.size()) {
                            index -= this.items.size();
                        }
                        arrayList.add(this.items.get(index));
                    }
                    this.items = arrayList;
                    this.head = 0;
                    this.tail = arrayList.size() - 1;
                }
            }
        }
    }
}
