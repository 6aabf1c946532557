/*
 * Lets a block inside DiskSpaceGuard.use release reserved bytes as it spends them, so the finally
 * step there returns only the rest.
 */
package pellevan.saypromo.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.withLock

internal class QuotaSpender(
    private val diskGuard: DiskSpaceGuard,
    private val pendingBytes: Ref.LongRef
) {
    suspend fun spend(bytes: Long) {
        diskGuard.mutex.withLock {
            diskGuard.usedBytes -= bytes
            pendingBytes.element -= bytes
            diskGuard.ensureSpace(diskGuard.usedBytes)
        }
    }
}
