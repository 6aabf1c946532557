/*
 * Declares the narrow interfaces that playable code reaches things through: its context,
 * suspending stream reads, copies and writes charged to a QuotaSpender, the creative file cache,
 * and the file system's free space per path.
 */
package pellevan.saypromo.ui

import okio.Buffer
import okio.Sink
import okio.Source
import java.io.File

internal interface PlayableEnvironment : ContextProvider

internal interface StreamOperations {
    suspend fun read(buffer: Buffer, source: Source): Long
    suspend fun copy(file: File, source: Source, quota: QuotaSpender)
    suspend fun write(buffer: Buffer, n: Long, sink: Sink, quota: QuotaSpender)
}

/**
 * Exposes free-space reading under the name index.
 */
internal interface DiskQuota {
    val index: FileSystemStats
}

internal interface StorageAccess {
    val location: PlayableFileCache
}

/** The file system's free space, read by DiskSpaceReader. */
internal typealias FileSystemStats = DiskSpaceProvider

internal interface DiskSpaceProvider {
    suspend fun readAvailableBytes(path: String): Long
}
