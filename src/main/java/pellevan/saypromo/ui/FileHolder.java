/*
 * Wraps a single File as a FileMarker value.
 */
package pellevan.saypromo.ui;

import java.io.File;

public final class FileHolder implements FileMarker {

    public final File file;

    public FileHolder(File file) {
        this.file = file;
    }
}
