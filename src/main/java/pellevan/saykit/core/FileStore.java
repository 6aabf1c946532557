/*
 * At construction, creates a SayKit subdirectory under the files directory of the context it
 * obtains, and exposes that directory.
 */
package pellevan.saykit.core;

import java.io.File;

public final class FileStore implements ContextProvider2 {
    public final ContextProvider2 contextProvider;
    public final File rootDir;

    public FileStore(AppDependencies contextProvider) {
        // Context lookups go through the dependency's getMetrics, so getContext returns whatever
        // that method yields.
        this.contextProvider = contextProvider::getMetrics;
        // The context must be a StorageDirectories, or construction throws ClassCastException.
        this.rootDir = new File(((StorageDirectories) getContext()).getFilesDir2(), "SayKit");
        getRootDir().mkdirs();
    }

    public final File getRootDir() {
        return this.rootDir;
    }

    @Override
    public AdMarker getContext() {
        return this.contextProvider.getContext();
    }
}
