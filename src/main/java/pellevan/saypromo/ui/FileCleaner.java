/*
 * Deletes the direct entries of a directory whose names pass a caller-supplied predicate, removing
 * matching subdirectories with all their contents.
 */
package pellevan.saypromo.ui;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public abstract class FileCleaner {

    public static final void clean(@NotNull File dir, @NotNull final Function1<? super String, Boolean> filter) {
        // The filter sees only the entry name, not its path; for example, a predicate name ->
        // name.endsWith(".tmp") matches "a.tmp" anywhere it sits directly in dir.
        File[] files = dir.listFiles(new FilenameFilter() {
            public final boolean accept(File dir, String name) {
                return ((Boolean) filter.invoke(name)).booleanValue();
            }
        });
        // listFiles returns null when dir is not a readable directory, and the method then does
        // nothing.
        if (files != null) {
            for (File deleteRecursively : files) {
                FilesKt.deleteRecursively(deleteRecursively);
            }
        }
    }
}
