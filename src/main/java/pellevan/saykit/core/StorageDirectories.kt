/*
 * Resolves the external files, internal files and shared_prefs directories once from the supplied
 * context, then creates each of them on construction; the getters return those same File objects.
 */
package pellevan.saykit.core

import android.content.Context
import java.io.File

class StorageDirectories internal constructor(dependencies: AppDependencies) : AdMarker,
    ContextSource {
    /**
     * Must stay above the directory fields: their initializers read context through it, and
     * initializers run top to bottom.
     */
    private val contextProvider: ContextSource = dependencies

    @JvmField
    val externalFilesDir: File? = context.getExternalFilesDir(null)

    @JvmField
    val filesDir: File = context.getFilesDir()

    /**
     * The parent of filesDir is the app data directory, so shared_prefs is a sibling of files.
     */
    @JvmField
    val sharedPrefsDir: File = File(getFilesDir2().getParentFile(), "shared_prefs")

    init {
        // externalFilesDir may be null, so its mkdirs is skipped then; mkdirs results are ignored.
        getExternalFilesDir2()?.mkdirs()
        getFilesDir2().mkdirs()
        getSharedPrefsDir().mkdirs()
    }

    override fun getContext(): Context = contextProvider.context

    fun getExternalFilesDir2(): File? {
        return externalFilesDir
    }

    fun getFilesDir2(): File {
        return filesDir
    }

    fun getSharedPrefsDir(): File {
        return sharedPrefsDir
    }
}
