/*
 * Settings scope that forwards storage and timer lookups to the dependencies and fixes a language
 * when it is constructed.
 */
package pellevan.saykit.core;

import pellevan.saykit.SayKitLanguage;

public final class LocalizedSettings implements SettingsScope, SdkComponents {
    public final SdkComponents provider;
    public SayKitLanguage language;

    public LocalizedSettings(AppDependencies deps) {
        this.provider = deps;
        // Assumes the provider's Settings2 is an AppState, since the cast would otherwise fail. A
        // null stored language falls back to English.
        SayKitLanguage state = ((AppState) getTimer()).getLanguage();
        this.language = state != null ? state : SayKitLanguage.English;
    }

    @Override
    public final ForwardingTimeProvider getStorage() {
        return this.provider.getStorage();
    }

    @Override
    public final Settings2 getTimer() {
        return this.provider.getTimer();
    }
}
