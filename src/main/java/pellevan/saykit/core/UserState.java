/*
 * Mutable per-user SDK state: player identity, consent, premium and rating flags, a language
 * override and per-ad-group period bookkeeping. Getters and setters read and write the fields
 * directly, with no validation.
 */
package pellevan.saykit.core;

import java.util.Map;

import kotlin.collections.MapsKt;

import pellevan.saykit.SayKitLanguage;

public final class UserState {
    private boolean isSmartUser;
    /**
     * playerId, idfv and overriddenSystemLanguage start null until a setter assigns them.
     */
    private String playerId;
    private boolean consetWasGranted;
    private boolean isPremium;
    private boolean rateAppPopupWasShowed;
    /**
     * Both ad-group maps start as Kotlin's read-only empty map rather than null. Putting into that
     * initial map throws UnsupportedOperationException, so changes must go through the setter.
     */
    private Map<String, Integer> adsGroupPeriodEnds = MapsKt.emptyMap();
    private Map<String, Integer> adsGroupPeriodImpressions = MapsKt.emptyMap();
    private SayKitLanguage overriddenSystemLanguage;
    private String idfv;
    public final boolean isSmartUser() {
        return this.isSmartUser;
    }
    public final void setSmartUser(boolean isSmartUser) {
        this.isSmartUser = isSmartUser;
    }
    public final String getPlayerId() {
        return this.playerId;
    }
    public final void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
    public final boolean getConsetWasGranted() {
        return this.consetWasGranted;
    }
    public final void setConsetWasGranted(boolean consetWasGranted) {
        this.consetWasGranted = consetWasGranted;
    }
    public final boolean isPremium() {
        return this.isPremium;
    }
    public final void setPremium(boolean isPremium) {
        this.isPremium = isPremium;
    }
    public final boolean getRateAppPopupWasShowed() {
        return this.rateAppPopupWasShowed;
    }
    public final void setRateAppPopupWasShowed(boolean rateAppPopupWasShowed) {
        this.rateAppPopupWasShowed = rateAppPopupWasShowed;
    }
    public final Map<String, Integer> getAdsGroupPeriodEnds() {
        return this.adsGroupPeriodEnds;
    }
    /**
     * Stores the caller's map reference as given, so later changes to that map show through the
     * getter.
     */
    public final void setAdsGroupPeriodEnds(Map<String, Integer> adsGroupPeriodEnds) {
        this.adsGroupPeriodEnds = adsGroupPeriodEnds;
    }
    public final Map<String, Integer> getAdsGroupPeriodImpressions() {
        return this.adsGroupPeriodImpressions;
    }
    /**
     * Stores the caller's map reference as given, like setAdsGroupPeriodEnds.
     */
    public final void setAdsGroupPeriodImpressions(Map<String, Integer> adsGroupPeriodImpressions) {
        this.adsGroupPeriodImpressions = adsGroupPeriodImpressions;
    }
    public final SayKitLanguage getOverriddenSystemLanguage() {
        return this.overriddenSystemLanguage;
    }
    public final void setOverriddenSystemLanguage(SayKitLanguage overriddenSystemLanguage) {
        this.overriddenSystemLanguage = overriddenSystemLanguage;
    }
    public final String getIdfv() {
        return this.idfv;
    }
    public final void setIdfv(String idfv) {
        this.idfv = idfv;
    }
}
