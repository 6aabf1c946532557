package pellevan.saypromo

import pellevan.saypromo.ui.FileSystemStats
import pellevan.saypromo.ui.PlayableFileCache

/** The disk space guard's view of the component: the file system and the creative cache. */
internal interface CoreComponent {
    /**
     * Free bytes for a given path; see DiskSpaceProvider.
     */
    val index: FileSystemStats
    val location: PlayableFileCache
}
