package pellevan.saypromo.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Static helper; callers need no instance state.
 */
public final class DataFactory {

    @NotNull
    public static SourceConfig createSourceConfig(@NotNull PartHeader part) {
        // Copies every header field and wraps the header's file in a FileHolder.
        return new SourceConfig(part.id, part.name, part.url, new FileHolder(part.file),
                part.settings, part.params, part.extras, part.config, part.tracking, part.metadata);
    }
}
