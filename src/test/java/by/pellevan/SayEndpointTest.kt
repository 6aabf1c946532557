package by.pellevan

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import servers.EventsServer
import servers.StandInServers

/** Events are kept while the events server cannot take them, and go out once it can. */
@RunWith(RobolectricTestRunner::class)
class SayEndpointTest {
    @After
    fun restart() = EventsServer.start()

    @Test
    fun eventsLoggedWhileTheServerIsDownAreSentWhenItIsBack() {
        EventsServer.start()
        EventsServer.reset()
        val endpoint = SayEndpoint(RuntimeEnvironment.getApplication(), SayEndpoint.createHandler())
        endpoint.initStorage()
        endpoint.restoreQueue()
        endpoint.setEndpoint("https://tracker.example/events/app-key")

        // This stops the events server too, so every send attempt below fails.
        StandInServers.stop()
        endpoint.persistEvent("""{"event":"level_started","param1":3}""", EventType.DEFAULT, false)
        endpoint.persistEvent("""{"event":"sk_purchase","param1":1}""", EventType.DEFAULT, true)
        endpoint.flushPending()
        // A fixed wait, long enough for a send attempt to fail. Nothing may arrive during it.
        Thread.sleep(1_000)
        // Only this endpoint's batches: SDKs of earlier tests in this JVM may still send theirs.
        val batches = { EventsServer.batches().filter { it.appKey == "app-key" } }
        assertTrue(batches().isEmpty())

        EventsServer.start()
        endpoint.flushPending()
        val deadline = System.currentTimeMillis() + 10_000
        // Sending is asynchronous, so this polls for up to 10 s for both records.
        while (batches().sumOf { it.records.size } < 2 && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertEquals(setOf("level_started", "sk_purchase"), batches().flatMap { it.records }.map { it["event"].asString }.toSet())

        // Sent events leave the queue: a second flush sends nothing again.
        endpoint.flushPending()
        Thread.sleep(500)
        // One batch means both events went out together and the later flush sent nothing.
        assertEquals(1, batches().size)
    }
}
