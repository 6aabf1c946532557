/*
 * Reports available bytes for a path's filesystem through Android StatFs.
 */
package pellevan.saypromo.ui

import android.os.StatFs
import pellevan.shared.util.checkIsActive

internal class DiskSpaceReader : DiskSpaceProvider {

    override suspend fun readAvailableBytes(
        path: String
    ): Long {
        checkIsActive()

        // A path that StatFs rejects yields 0 instead of an exception.
        val stats = runCatching {
            StatFs(path)
        }.getOrNull()

        return stats?.availableBytes ?: 0
    }
}
