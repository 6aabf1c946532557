/*
 * Writes a string to a file as UTF-8, creating the file if needed. Any earlier contents are
 * replaced.
 */
package pellevan.saykit.core;

import java.io.File;
import java.io.IOException;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

import okio.BufferedSink;
import okio.Okio;

public final class FileWriter {
    public static void writeFile(File file, String text) throws IOException {
        if (!file.exists()) {
            file.createNewFile();
        }
        // With append set to false, the sink truncates the file, so only the new text remains.
        BufferedSink buffer = Okio.buffer(Okio.sink(file, false));
        try {
            buffer.writeString(text, Charsets.UTF_8);
        } catch (Throwable e) {
            try {
                throw e;
            } catch (Throwable rethrown) {
                // closeFinally closes the sink and attaches any close failure to the write error,
                // so the original exception is the one that propagates.
                CloseableKt.closeFinally(buffer, e);
                throw rethrown;
            }
        }
        CloseableKt.closeFinally(buffer, null);
    }
}
