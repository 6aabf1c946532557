/*
 * Streams an Okio source into a file in chunks of up to 8192 bytes, charging each chunk to a
 * QuotaSpender before writing it, and wraps read and write failures as IoServer and IoFile errors.
 */
package pellevan.saypromo.ui

import java.io.File
import okio.Buffer
import okio.Sink
import okio.Source
import okio.sink
import pellevan.saypromo.SayPromoThrowable
import pellevan.shared.util.checkIsActive

internal class StreamTransfer : StreamOperations {
    override suspend fun read(buffer: Buffer, source: Source): Long {
        checkIsActive()
        return try {
            source.read(buffer, 8192L)
        } catch (error: Throwable) {
            throw SayPromoThrowable.IoServer(error)
        }
    }

    override suspend fun copy(file: File, source: Source, quota: QuotaSpender) {
        checkIsActive()
        source.use {
            // createNewFile returns false for an existing file, which is ignored here. sink() then
            // opens the file without append, so any old contents are replaced.
            file.createNewFile()
            file.sink().use { output ->
                val buffer = Buffer()
                while (true) {
                    val n = read(buffer, source)
                    // Okio returns -1 at the end of the stream.
                    if (n <= 0) {
                        break
                    }
                    write(buffer, n, output, quota)
                }
            }
        }
    }

    override suspend fun write(buffer: Buffer, n: Long, sink: Sink, quota: QuotaSpender) {
        checkIsActive()
        quota.spend(n)
        checkIsActive()
        try {
            sink.write(buffer, n)
        } catch (error: Throwable) {
            quota.spend(0L)
            throw SayPromoThrowable.IoFile(error)
        }
    }
}
