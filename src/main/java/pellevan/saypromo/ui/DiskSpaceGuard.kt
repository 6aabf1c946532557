/*
 * Tracks bytes reserved on disk. use adds a request to the shared usedBytes total under the mutex,
 * checks free space, runs the block with a QuotaSpender, then gives back whatever the block left
 * unspent.
 */
package pellevan.saypromo.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pellevan.saypromo.CoreComponent
import pellevan.saypromo.SayPromoThrowable
import pellevan.shared.util.checkIsActive

internal class DiskSpaceGuard(
    private val delegate: CoreComponent
) : DiskQuota, StorageAccess {
    override val index: FileSystemStats get() = delegate.index
    override val location: PlayableFileCache get() = delegate.location

    internal val mutex = Mutex()
    internal var usedBytes: Long = 0

    // Keeps at least 1 MiB of free space in reserve.
    internal suspend fun ensureSpace(bytes: Long) {
        val free = index.readAvailableBytes(location.dir.path)
        // Equality also fails: with 10485760 bytes free, a 9437184-byte total throws, since
        // 9437184 + 1048576 is not below 10485760.
        if (bytes + 1048576 >= free) throw SayPromoThrowable.NoSpace()
    }

    suspend fun use(bytes: Long, block: suspend (QuotaSpender) -> Unit) {
        checkIsActive()

        val pendingBytes = Ref.LongRef()

        try {
            mutex.withLock {
                usedBytes += bytes
                // Set before the check so the finally block still undoes this reservation when
                // ensureSpace throws.
                pendingBytes.element = bytes
                ensureSpace(usedBytes)
            }

            block(QuotaSpender(this, pendingBytes))
        } finally {
            mutex.withLock {
                usedBytes -= pendingBytes.element
                pendingBytes.element = 0L
            }
        }
    }
}
