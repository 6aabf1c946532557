/*
 * Moves legacy SDK files from the internal and external files directories into the file store's
 * root under new names. storage_version in shared preferences records the result: at 0 the files
 * are moved and the value becomes 1. awaitMigration runs the move while the in-memory flag is
 * false, then waits for that flag, which migrateFrom0To1 sets on every call; storage readers call
 * it before touching their files.
 */
package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import okio.buffer
import okio.sink
import okio.source
import java.io.File

internal class MigrationManager(
    private val deps: AppDependencies
) : Initializer {
    private val preferences get() = ServiceLocator.sharedPreferences.value
    private val logger get() = ServiceLocator.logger.value
    private val eventSink get() = ServiceLocator.analytics.value
    private val storageDirs get() = StorageDirectoriesProvider()

    private val migrationDone = MutableStateFlow(false)
    /**
     * Read once when the object is built; afterwards only migrateFrom0To1 changes it, in step with
     * the stored value.
     */
    private var storageVersion: Int =
        preferences.getInt("storage_version", 0)

    /**
     * Returns false instead of throwing, after logging, sending an error event and recording to
     * Crashlytics. The sink opens without append, so an existing destination is overwritten, not
     * extended.
     */
    private fun copyFile(
        sourceFile: File,
        destinationFile: File,
    ): Boolean {
        try {
            sourceFile.source().use { input ->
                destinationFile.parentFile?.mkdirs()
                destinationFile.createNewFile()
                destinationFile.sink(false).buffer().use { output ->
                    output.writeAll(input)
                }
            }
            return true
        } catch (t: Throwable) {
            val place = "[MigrationManager] Failed to copy the file ($sourceFile --> $destinationFile)"
            logger.logThrowable(place, t)
            eventSink.logEventAsync(SayKitEvent.Error(place, t))
            Firebase.crashlytics.recordException(t)
            return false
        }
    }

    /**
     * A second concurrent caller blocks until the first finishes, then sees version 1 and only
     * sets the flag. The file copies run on the caller's thread.
     */
    @Synchronized
    fun migrateFrom0To1() {
        if (storageVersion == 0) {
            logger.debug("[MigrationManager][migrateFrom0To1]")

            var successfulMigrationCount = 0

            val internalRootDir = (ServiceLocator.fileStore.value as FileStore).rootDir
            val internalFilesDir = storageDirs.filesDir
            val externalFilesDir = storageDirs.externalFilesDir

            if (migrateFile(internalRootDir, internalFilesDir, externalFilesDir, "storage.json", "saykit.json")) {
                successfulMigrationCount++
            }

            if (migrateFile(internalRootDir, internalFilesDir, externalFilesDir, "conversions.json", "saykit_conversion_log.txt")) {
                successfulMigrationCount++
            }

            if (migrateFile(internalRootDir, internalFilesDir, externalFilesDir, "impressions.json", "saykit_impression_log.txt")) {
                successfulMigrationCount++
            }

            // Success needs all three files; a file absent in both places counts as migrated.
            val place =
                if (successfulMigrationCount == 3) {
                    "[MigrationManager][migrateFrom0To1] Success"
                } else {
                    "[MigrationManager][migrateFrom0To1] Error"
                }
            eventSink.logEventAsync(SayKitEvent.Info(place))

            // Files whose names start with saykit are deleted in both directories even when a copy
            // failed.
            deleteSaykitFiles(internalFilesDir)
            externalFilesDir?.let { deleteSaykitFiles(it) }

            storageVersion = 1
            preferences.edit().putInt("storage_version", 1).apply()
        }

        migrationDone.value = true
    }

    /**
     * When both legacy files exist, the later-modified one is copied: the external newFile at 2000
     * ms against the internal oldFile at 1000 ms copies newFile. With one present it is copied;
     * with neither, true is returned.
     */
    private fun migrateFile(
        internalRootDir: File,
        internalFilesDir: File,
        externalFilesDir: File?,
        newFileName: String,
        oldFileName: String,
    ): Boolean {
        val destinationFile = File(internalRootDir, newFileName)

        val newFile = externalFilesDir?.let { File(it, oldFileName) }?.takeIf { it.exists() }
        val oldFile = File(internalFilesDir, oldFileName).takeIf { it.exists() }

        if (newFile != null && oldFile != null) {
            val newFileLastModified = newFile.lastModified()
            val oldFileLastModified = oldFile.lastModified()
            return when {
                newFileLastModified > oldFileLastModified -> {
                    copyFile(newFile, destinationFile)
                }

                oldFileLastModified > newFileLastModified -> {
                    copyFile(oldFile, destinationFile)
                }
                else -> {
                    val place = "[MigrationManager] Files have the same timestamp"
                    logger.warn(place)
                    eventSink.logEventAsync(SayKitEvent.Warning(place))
                    // Either copy will do; the internal one is kept rather than losing both.
                    copyFile(oldFile, destinationFile)
                }
            }
        } else if (newFile != null) {
            return copyFile(newFile, destinationFile)
        } else if (oldFile != null) {
            return copyFile(oldFile, destinationFile)
        } else {
            return true
        }
    }

    override suspend fun awaitMigration() {
        if (!migrationDone.value) {
            migrateFrom0To1()
            migrationDone.first { it }
        }
    }

    private companion object {
        /**
         * The directory argument is ignored; any entry whose name starts with saykit matches,
         * including directories, which File.delete removes only if empty.
         */
        fun isSaykitFile(dir: File, name: String) =
            name.startsWith("saykit")

        fun deleteSaykitFiles(dir: File) {
            dir.listFiles(::isSaykitFile)?.toList()?.forEach { it.delete() }
        }
    }
}
