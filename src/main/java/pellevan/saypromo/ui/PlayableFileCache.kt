/*
 * Maps a creative name to its playable page, store page and video files in one SayPromo folder
 * under the app's files directory, created on construction; each accessor calls checkIsActive
 * before returning a path.
 */
package pellevan.saypromo.ui

import java.io.File

import pellevan.saypromo.HttpClientHolder
import pellevan.shared.util.checkIsActive

internal class PlayableFileCache(val delegate: HttpClientHolder) : PlayableEnvironment by delegate {

    val dir = File(context.filesDir, "SayPromo").also {
        it.mkdirs()
    }

    suspend fun playableFile(name: String): File {
        checkIsActive()
        return File(dir, "${name}_playable.html")
    }

    suspend fun storeFile(name: String): File {
        checkIsActive()
        return File(dir, "${name}_store.html")
    }

    suspend fun videoFile(name: String): File {
        checkIsActive()
        return File(dir, "$name.mp4")
    }
}
