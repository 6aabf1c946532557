package by.pellevan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import pellevan.saykit.core.DefaultResponseMatcher;
import pellevan.saykit.core.RequestDatabaseHelper;
import pellevan.saykit.core.RequestQueues;

/**
 * The SDK's event queue: events are stored in SQLite as they are logged and sent in batches to the
 * events server on its own thread, every few seconds or when a flush is asked for. A batch leaves
 * the queue only when the server answers "ok"; otherwise it is sent again later.
 */
public final class SayEndpoint {
    /**
     * Up to 100 events go into one POST.
     */
    public static final int BATCH_SIZE = 100;
    public static final long SEND_INTERVAL_MS = 5_000L;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Context context;
    private final Handler handler;
    private final RequestQueues queues = new RequestQueues();
    /**
     * The 30 s limit covers a whole send; sends block the queue's thread, so posted work waits
     * meanwhile.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build();
    /**
     * One Runnable instance, so removeCallbacks in flushPending finds a flush posted earlier.
     */
    private final Runnable sendTask = this::sendBatches;
    /**
     * Touched only on the handler's thread; null until the post from initStorage has run.
     */
    private SQLiteDatabase database;
    /**
     * Volatile because it is set from the caller's thread and read on the queue's thread.
     */
    private volatile String url;
    private long lastOrdering;

    public SayEndpoint(Context context, Handler handler) {
        // The application context, so the queue holds no activity.
        this.context = context.getApplicationContext();
        this.handler = handler;
    }

    /** A handler on the queue's own thread. */
    public static Handler createHandler() {
        HandlerThread thread = new HandlerThread("SayEndpoint");
        thread.start();
        return new Handler(thread.getLooper());
    }

    public void initStorage() {
        // Posts run in order, so this must be posted before restoreQueue and persistEvent, which
        // use database without a null check.
        handler.post(() -> database = new RequestDatabaseHelper(context, "events").getWritableDatabase());
    }

    /** Queues again what an earlier run stored and did not send. */
    public void restoreQueue() {
        handler.post(() -> {
            try (Cursor cursor = database.rawQuery("SELECT ordering, body, batching, priority FROM requests ORDER BY ordering", null)) {
                while (cursor.moveToNext()) {
                    long ordering = cursor.getLong(0);
                    // Raised so events logged after the restore sort after the restored ones.
                    lastOrdering = Math.max(lastOrdering, ordering);
                    String body = new String(cursor.getBlob(1), StandardCharsets.UTF_8);
                    // The table has no time column, so time is derived from ordering again.
                    queues.add(new QueuedRequest(ordering, (int) (ordering / 1000), body, cursor.getString(2), cursor.getInt(3) != 0));
                }
            }
        });
    }

    /** Sends what is queued every SEND_INTERVAL_MS. */
    public void start() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendBatches();
                // Rescheduled after each run, so each interval starts when a send ends; calling
                // start twice runs two loops.
                handler.postDelayed(this, SEND_INTERVAL_MS);
            }
        }, SEND_INTERVAL_MS);
    }

    /** The events server's address; nothing is sent before it is set. */
    public void setEndpoint(String url) {
        this.url = url;
    }

    public void persistEvent(String message, EventType type, boolean important) {
        handler.post(() -> {
            // Orderings follow the clock in milliseconds, kept unique and increasing.
            long ordering = Math.max(System.currentTimeMillis(), lastOrdering + 1);
            lastOrdering = ordering;
            ContentValues values = new ContentValues();
            values.put("ordering", ordering);
            values.put("body", message.getBytes(StandardCharsets.UTF_8));
            values.put("batching", type.name());
            values.put("priority", important ? 1 : 0);
            // The row is written before the in-memory add, so an eviction below can delete it by
            // ordering.
            database.insert("requests", null, values);
            QueuedRequest evicted = queues.add(new QueuedRequest(ordering, (int) (ordering / 1000), message, type.name(), important));
            // An evicted event's row is deleted too, so a later restoreQueue does not bring it
            // back.
            if (evicted != null) {
                database.delete("requests", "ordering = ?", new String[]{String.valueOf(evicted.ordering)});
            }
        });
    }

    /** Sends what is queued now, on the queue's thread. */
    public void flushPending() {
        // Drops a flush still waiting to run, so back-to-back flushes send once; the periodic
        // runnable is a different instance and stays.
        handler.removeCallbacks(sendTask);
        handler.post(sendTask);
    }

    /** Sends batch after batch until the queue is empty or the server does not take one. */
    private void sendBatches() {
        // Read once, so one run sends all its batches to the same address.
        String target = url;
        // Until the address is set and storage is open, events stay queued.
        if (target == null || database == null) return;
        while (true) {
            List<QueuedRequest> batch = queues.peek(BATCH_SIZE);
            // A failed send ends the run; the batch stays queued for the next tick.
            if (batch.isEmpty() || !send(target, batch)) return;
            for (QueuedRequest request : batch) {
                // peek takes each queue from its head, so the sent events are at the heads.
                (request.priority ? queues.priorityQueue : queues.regularQueue).pop();
                // The row goes with the in-memory pop, so a sent event is not restored.
                database.delete("requests", "ordering = ?", new String[]{String.valueOf(request.ordering)});
            }
            queues.regularQueue.compact();
            queues.priorityQueue.compact();
        }
    }

    /** Posts the batch as a JSON array of the events; true when the server answers "ok". */
    private boolean send(String target, List<QueuedRequest> batch) {
        // Bodies are joined as they are, so each must already be a JSON value: {"a":1} and {"b":2}
        // give [{"a":1},{"b":2}].
        StringBuilder body = new StringBuilder("[");
        for (int i = 0; i < batch.size(); i++) {
            if (i > 0) body.append(',');
            body.append(batch.get(i).body);
        }
        body.append(']');
        Request request = new Request.Builder().url(target).post(RequestBody.create(body.toString(), JSON)).build();
        try (Response response = client.newCall(request).execute()) {
            // Needs both a 2xx status and the matcher's approval of the answer.
            return response.isSuccessful() && new DefaultResponseMatcher().matches(response);
        } catch (IOException e) {
            // Only IOException is caught; the batch is kept and retried.
            Log.w("SayKit", "SayEndpoint: send failed: " + e.getMessage());
            return false;
        }
    }
}
