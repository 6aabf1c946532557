/*
 * Coroutine body that empties the playable file cache directory on every run. While the stored
 * settings version is still 0, it also sweeps the cache, files and external cache directories,
 * each with its own filter.
 */
package pellevan.saypromo.ui

import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class ClearCacheCoroutine(val owner: PromoRegistry) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cache = owner.services.playableFileCache()
        // listFiles returns null when the directory is missing or unreadable, and then nothing is
        // deleted.
        cache.dir.listFiles()?.forEach(File::deleteRecursively)

        val settings = cache.delegate.settings
        val v = synchronized(settings) { settings.version }
        // one-time cleanup of older files while the stored version is still 0
        if (v == 0) {
            // The version is bumped before cleaning, so a clean that throws is not retried on a
            // later run.
            settings.setVersion(1)
            val dirs = cache.delegate.context
            FileCleaner.clean(dirs.getCacheDir(), DirectoryFilter)
            FileCleaner.clean(dirs.getFilesDir(), TempFileFilter)
            // The external cache directory can be null, and then it is skipped.
            dirs.getExternalCacheDir()?.let { FileCleaner.clean(it, ExternalFileFilter) }
        }
    }
}
