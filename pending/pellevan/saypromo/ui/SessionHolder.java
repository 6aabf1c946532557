package pellevan.saypromo.ui;

import java.io.File;

import kotlin.NoWhenBranchMatchedException;

import okhttp3.HttpUrl;

import org.jetbrains.annotations.NotNull;

import pellevan.saypromo.HttpClientHolder;

/**
 * Holds at most one AdSession. All access is synchronized on this object.
 */
public final class SessionHolder implements DataFactoryProvider {

    public final DataFactoryProvider component;

    public AdSession session;

    public SessionHolder(@NotNull HttpClientHolder component) {
        this.component = component;
    }

    @NotNull
    @Override
    public DataFactory getDataFactory() {
        return component.getDataFactory();
    }

    /**
     * Clears the slot so that the next createSession call can succeed.
     */
    public final synchronized void reset() {
        session = null;
    }

    /**
     * Returns false and changes nothing if a session already exists.
     */
    public final synchronized boolean createSession(AdRequestInfo adRequestInfo, @NotNull AdScreen screen) {
        if (session != null) return false;

        ContentSource cacheStorage;
        // Throws NullPointerException here if no DataFactory is available.
        getDataFactory().getClass();
        PartSource partSource = adRequestInfo.source;

        // DualPart uses both header and body, so content is chunked and backed by a file sink.
        if (partSource instanceof DualPart) {
            cacheStorage = new ChunkedSource(DataFactory.createSourceConfig(((DualPart) partSource).header),
                    new FileSink(((DualPart) partSource).body.retryPolicy, new FileHolder(((DualPart) partSource).body.file),
                            ((DualPart) partSource).body.corner, ((DualPart) partSource).body.options, ((DualPart) partSource).body.delayedAction));

        } else if (partSource instanceof LeftPart) {
            // Header only: content comes from a stream with no file sink.
            cacheStorage = new StreamSource(DataFactory.createSourceConfig(((LeftPart) partSource).header));

        } else if (partSource instanceof RightPart) {
            // Body only: content comes from the file sink alone.
            cacheStorage = new FileSource(new FileSink(((RightPart) partSource).body.retryPolicy, new FileHolder(((RightPart) partSource).body.file),
                    ((RightPart) partSource).body.corner, ((RightPart) partSource).body.options, ((RightPart) partSource).body.delayedAction));
        } else {
            // Any other PartSource subtype is rejected rather than ignored.
            throw new NoWhenBranchMatchedException();
        }
        ExtraPart extraPart = adRequestInfo.extra;
        // With no extra part the session's rootDir is null.
        File extraFile = extraPart != null ? extraPart.file : null;
        HttpUrl clickUrl = adRequestInfo.clickUrl;
        ParamsMarker showParams = adRequestInfo.showParams;
        ClickResult clickResult = adRequestInfo.clickResult;

        session = new AdSession(screen, cacheStorage, extraFile, clickUrl, showParams, clickResult);

        return true;
    }
}
