/*
 * Merges a partial remote-config JSON document into a RemoteConfig3, and writes a RemoteConfig3
 * back out as JSON, both through the Gson from GsonProvider. In mergeJson every top-level key is
 * optional. List sections are merged entry by entry, the two settings objects are patched field by
 * field, and runtime and game_settings are replaced whole. toJson writes all seven sections, so
 * its output carries every key that mergeJson looks for. The merge changes the passed config
 * directly in a fixed order, and anything applied before a failure stays applied.
 */
package pellevan.saykit.core;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ConfigJson {
    /**
     * Keys missing from the input leave that part of the config unchanged, and keys not named here
     * are ignored. Malformed JSON fails in JsonParser, and a root that is not an object fails in
     * getAsJsonObject, both before anything changes. Later failures come after earlier sections
     * are written. For example, a valid ads_places followed by ads_groups set to null keeps the
     * new places and then throws.
     */
    public static final void mergeJson(RemoteConfig3 remoteConfig3, String str) {
        JsonObject asJsonObject = JsonParser.parseString(str).getAsJsonObject();
        if (asJsonObject.has("ads_places")) {
            // toMutableList builds a fresh list, so entries are edited on a copy and the result
            // goes back through setAds_places rather than being changed in place.
            List mutableList = CollectionsKt.toMutableList(remoteConfig3.getAds_places());
            // A key present with a JSON null value deserializes to null and is rejected just
            // below. An empty array is accepted and leaves the places as they were.
            Object parsedPlaces = GsonProvider.getGson().fromJson(asJsonObject.get("ads_places"), new AdPlacesListType().getType());
            if (parsedPlaces == null) {
                throw new IllegalArgumentException("Failed to deserialize json");
            }
            List newPlaces = (List) parsedPlaces;
            // Incoming entries replace existing ones that match them
            for (PlacementInfo place : (List<PlacementInfo>) newPlaces) {
                // Each incoming place builds its own predicate and removes every existing entry it
                // accepts. Removal runs only against the old entries, because the new ones are
                // appended after the loop, so two incoming entries that match each other are both
                // kept.
                CollectionsKt.removeAll(mutableList, new PlaceEqualityPredicate(place));
            }
            // Example: existing [A, B, C] and incoming [B2], where B2 matches B, gives [A, C, B2].
            // Replaced entries move to the end, and unmatched incoming entries are simply
            // appended.
            mutableList.addAll(newPlaces);
            remoteConfig3.setAds_places(mutableList);
        }
        // ads_groups uses the same copy, remove, append and set steps as ads_places, and
        // GroupMatchPredicate decides which existing groups an incoming group replaces.
        if (asJsonObject.has("ads_groups")) {
            List mutableList2 = CollectionsKt.toMutableList(remoteConfig3.getAds_groups());
            Object parsedGroups = GsonProvider.getGson().fromJson(asJsonObject.get("ads_groups"), new ItemListToken().getType());
            if (parsedGroups == null) {
                throw new IllegalArgumentException("Failed to deserialize json");
            }
            List newGroups = (List) parsedGroups;
            for (SkipConfig group : (List<SkipConfig>) newGroups) {
                CollectionsKt.removeAll(mutableList2, new GroupMatchPredicate(group));
            }
            mutableList2.addAll(newGroups);
            remoteConfig3.setAds_groups(mutableList2);
        }
        // ads_settings is patched one known key at a time in the order written, so a bad value
        // stops the patch after the earlier fields have already changed.
        if (asJsonObject.has("ads_settings")) {
            // No setAds_settings call follows, so these updates reach remoteConfig3 only if the
            // getter returns the config's own settings object.
            AdConfig ads_settings = remoteConfig3.getAds_settings();
            // A value that is not a JSON object, including null, makes getAsJsonObject throw
            // before any field is touched.
            JsonObject asJsonObject2 = asJsonObject.get("ads_settings").getAsJsonObject();
            // String fields use getAsString, which also takes numbers and booleans as their text,
            // so 7 is stored as "7". A JSON object or null throws instead.
            if (asJsonObject2.has("banner_placement")) {
                ads_settings.setBanner_placement(asJsonObject2.get("banner_placement").getAsString());
            }
            if (asJsonObject2.has("interstitial_placement")) {
                ads_settings.setInterstitial_placement(asJsonObject2.get("interstitial_placement").getAsString());
            }
            if (asJsonObject2.has("rewarded_placement")) {
                ads_settings.setRewarded_placement(asJsonObject2.get("rewarded_placement").getAsString());
            }
            if (asJsonObject2.has("bidding_interstitial_placement")) {
                ads_settings.setBidding_interstitial_placement(asJsonObject2.get("bidding_interstitial_placement").getAsString());
            }
            if (asJsonObject2.has("bidding_rewarded_placement")) {
                ads_settings.setBidding_rewarded_placement(asJsonObject2.get("bidding_rewarded_placement").getAsString());
            }
            // Integer fields use getAsInt. A number is truncated, so 1.9 gives 1, and a numeric
            // string such as "30" is parsed to 30. Non-numeric text throws NumberFormatException.
            if (asJsonObject2.has("watchdog_interstitial")) {
                ads_settings.setWatchdog_interstitial(asJsonObject2.get("watchdog_interstitial").getAsInt());
            }
            if (asJsonObject2.has("watchdog_rewarded")) {
                ads_settings.setWatchdog_rewarded(asJsonObject2.get("watchdog_rewarded").getAsInt());
            }
            // banner_disabled and the other flags are read as ints, so JSON true or false throws
            // NumberFormatException here.
            if (asJsonObject2.has("banner_disabled")) {
                ads_settings.setBanner_disabled(asJsonObject2.get("banner_disabled").getAsInt());
            }
            if (asJsonObject2.has("banner_bg_color")) {
                ads_settings.setBanner_bg_color(asJsonObject2.get("banner_bg_color").getAsString());
            }
            if (asJsonObject2.has("banner_bg_padding")) {
                ads_settings.setBanner_bg_padding(asJsonObject2.get("banner_bg_padding").getAsInt());
            }
            if (asJsonObject2.has("ping_events")) {
                ads_settings.setPing_events(asJsonObject2.get("ping_events").getAsString());
            }
            if (asJsonObject2.has("bidding_enabled")) {
                ads_settings.setBidding_enabled(asJsonObject2.get("bidding_enabled").getAsInt());
            }
            if (asJsonObject2.has("bidding_fb_enabled")) {
                ads_settings.setBidding_fb_enabled(asJsonObject2.get("bidding_fb_enabled").getAsInt());
            }
            if (asJsonObject2.has("bidding_fb_app")) {
                ads_settings.setBidding_fb_app(asJsonObject2.get("bidding_fb_app").getAsString());
            }
            if (asJsonObject2.has("bidding_fb_interstitial")) {
                ads_settings.setBidding_fb_interstitial(asJsonObject2.get("bidding_fb_interstitial").getAsString());
            }
            if (asJsonObject2.has("bidding_fb_rewarded")) {
                ads_settings.setBidding_fb_rewarded(asJsonObject2.get("bidding_fb_rewarded").getAsString());
            }
            if (asJsonObject2.has("bidding_al_enabled")) {
                ads_settings.setBidding_al_enabled(asJsonObject2.get("bidding_al_enabled").getAsInt());
            }
            if (asJsonObject2.has("bidding_sp_enabled")) {
                ads_settings.setBidding_sp_enabled(asJsonObject2.get("bidding_sp_enabled").getAsInt());
            }
            if (asJsonObject2.has("track_waterfall")) {
                ads_settings.setTrack_waterfall(asJsonObject2.get("track_waterfall").getAsInt());
            }
            if (asJsonObject2.has("saymed_enabled")) {
                ads_settings.setSaymed_enabled(asJsonObject2.get("saymed_enabled").getAsInt());
            }
            if (asJsonObject2.has("saymed_banner_id")) {
                ads_settings.setSaymed_banner_id(asJsonObject2.get("saymed_banner_id").getAsString());
            }
            if (asJsonObject2.has("saymed_interstitial_id")) {
                ads_settings.setSaymed_interstitial_id(asJsonObject2.get("saymed_interstitial_id").getAsString());
            }
            if (asJsonObject2.has("saymed_rewarded_id")) {
                ads_settings.setSaymed_rewarded_id(asJsonObject2.get("saymed_rewarded_id").getAsString());
            }
            if (asJsonObject2.has("maxsdk_enabled")) {
                ads_settings.setMaxsdk_enabled(asJsonObject2.get("maxsdk_enabled").getAsInt());
            }
            if (asJsonObject2.has("maxsdk_key")) {
                ads_settings.setMaxsdk_key(asJsonObject2.get("maxsdk_key").getAsString());
            }
            if (asJsonObject2.has("maxsdk_banner_id")) {
                ads_settings.setMaxsdk_banner_id(asJsonObject2.get("maxsdk_banner_id").getAsString());
            }
            if (asJsonObject2.has("maxsdk_native_id")) {
                ads_settings.setMaxsdk_native_id(asJsonObject2.get("maxsdk_native_id").getAsString());
            }
            if (asJsonObject2.has("maxsdk_interstitial_id")) {
                ads_settings.setMaxsdk_interstitial_id(asJsonObject2.get("maxsdk_interstitial_id").getAsString());
            }
            if (asJsonObject2.has("maxsdk_interstitial_ids")) {
                // Id lists are replaced whole rather than merged. A JSON null value deserializes
                // to null and is rejected with IllegalArgumentException.
                Object interstitialIds = GsonProvider.getGson().fromJson(asJsonObject2.get("maxsdk_interstitial_ids"), new StringListToken().getType());
                if (interstitialIds == null) {
                    throw new IllegalArgumentException("Failed to deserialize json");
                }
                ads_settings.setMaxsdk_interstitial_ids((List) interstitialIds);
            }
            if (asJsonObject2.has("maxsdk_rewarded_id")) {
                ads_settings.setMaxsdk_rewarded_id(asJsonObject2.get("maxsdk_rewarded_id").getAsString());
            }
            if (asJsonObject2.has("maxsdk_rewarded_ids")) {
                // The same whole-list replacement as the interstitial ids, with its own type
                // token.
                Object rewardedIds = GsonProvider.getGson().fromJson(asJsonObject2.get("maxsdk_rewarded_ids"), new StringListTypeToken().getType());
                if (rewardedIds == null) {
                    throw new IllegalArgumentException("Failed to deserialize json");
                }
                ads_settings.setMaxsdk_rewarded_ids((List) rewardedIds);
            }
            if (asJsonObject2.has("disabled_networks")) {
                ads_settings.setDisabled_networks(asJsonObject2.get("disabled_networks").getAsString());
            }
            if (asJsonObject2.has("amazon_aps_enabled")) {
                ads_settings.setAmazon_aps_enabled(asJsonObject2.get("amazon_aps_enabled").getAsInt());
            }
            if (asJsonObject2.has("amazon_aps_app_id")) {
                ads_settings.setAmazon_aps_app_id(asJsonObject2.get("amazon_aps_app_id").getAsString());
            }
            if (asJsonObject2.has("amazon_aps_banner_slot_id")) {
                ads_settings.setAmazon_aps_banner_slot_id(asJsonObject2.get("amazon_aps_banner_slot_id").getAsString());
            }
            if (asJsonObject2.has("amazon_aps_banner_leader_slot_id")) {
                ads_settings.setAmazon_aps_banner_leader_slot_id(asJsonObject2.get("amazon_aps_banner_leader_slot_id").getAsString());
            }
            if (asJsonObject2.has("amazon_aps_inter_slot_id")) {
                ads_settings.setAmazon_aps_inter_slot_id(asJsonObject2.get("amazon_aps_inter_slot_id").getAsString());
            }
            if (asJsonObject2.has("amazon_aps_rewarded_slot_id")) {
                ads_settings.setAmazon_aps_rewarded_slot_id(asJsonObject2.get("amazon_aps_rewarded_slot_id").getAsString());
            }
            if (asJsonObject2.has("interstitial_timeout")) {
                ads_settings.setInterstitial_timeout(asJsonObject2.get("interstitial_timeout").getAsInt());
            }
            if (asJsonObject2.has("interstitial_timeout_hidden")) {
                ads_settings.setInterstitial_timeout_hidden(asJsonObject2.get("interstitial_timeout_hidden").getAsInt());
            }
            if (asJsonObject2.has("interstitial_noads_hidden")) {
                ads_settings.setInterstitial_noads_hidden(asJsonObject2.get("interstitial_noads_hidden").getAsInt());
            }
            if (asJsonObject2.has("interstitial_autoshow_disabled")) {
                ads_settings.setInterstitial_autoshow_disabled(asJsonObject2.get("interstitial_autoshow_disabled").getAsInt());
            }
            if (asJsonObject2.has("banner_attempts")) {
                ads_settings.setBanner_attempts(asJsonObject2.get("banner_attempts").getAsInt());
            }
            if (asJsonObject2.has("banner_refresh_timeout")) {
                ads_settings.setBanner_refresh_timeout(asJsonObject2.get("banner_refresh_timeout").getAsInt());
            }
            if (asJsonObject2.has("native_attempts")) {
                ads_settings.setNative_attempts(asJsonObject2.get("native_attempts").getAsInt());
            }
            if (asJsonObject2.has("native_refresh_timeout")) {
                ads_settings.setNative_refresh_timeout(asJsonObject2.get("native_refresh_timeout").getAsInt());
            }
            if (asJsonObject2.has("smart_interstitial_delay")) {
                ads_settings.setSmart_interstitial_delay(asJsonObject2.get("smart_interstitial_delay").getAsInt());
            }
            if (asJsonObject2.has("smart_interstitial_max_sessions")) {
                ads_settings.setSmart_interstitial_max_sessions(asJsonObject2.get("smart_interstitial_max_sessions").getAsInt());
            }
            if (asJsonObject2.has("native_max_cost")) {
                ads_settings.setNative_max_cost(asJsonObject2.get("native_max_cost").getAsInt());
            }
            if (asJsonObject2.has("native_refresh_min_timeout")) {
                ads_settings.setNative_refresh_min_timeout(asJsonObject2.get("native_refresh_min_timeout").getAsInt());
            }
            if (asJsonObject2.has("interstitial_reward_enabled")) {
                ads_settings.setInterstitial_reward_enabled(asJsonObject2.get("interstitial_reward_enabled").getAsInt());
            }
        }
        // game_messages merges like the other list sections, and StatusMatchPredicate decides
        // which existing messages an incoming one replaces.
        if (asJsonObject.has("game_messages")) {
            List mutableList3 = CollectionsKt.toMutableList(remoteConfig3.getGame_messages());
            Object parsedMessages = GsonProvider.getGson().fromJson(asJsonObject.get("game_messages"), new ConfigListTypeToken().getType());
            if (parsedMessages == null) {
                throw new IllegalArgumentException("Failed to deserialize json");
            }
            List newMessages = (List) parsedMessages;
            for (LocalizedText2 message : (List<LocalizedText2>) newMessages) {
                CollectionsKt.removeAll(mutableList3, new StatusMatchPredicate(message));
            }
            mutableList3.addAll(newMessages);
            remoteConfig3.setGame_messages(mutableList3);
        }
        // runtime is not patched: the parsed object replaces the stored one, so fields missing
        // from this JSON are not carried over from the old value.
        if (asJsonObject.has("runtime")) {
            Object runtime = GsonProvider.getGson().fromJson(asJsonObject.get("runtime"), new RuntimeConfigTypeToken().getType());
            if (runtime == null) {
                throw new IllegalArgumentException("Failed to deserialize json");
            }
            remoteConfig3.setRuntime((RuntimeConfig) runtime);
        }
        // settings is patched in place like ads_settings and relies on the same getter returning
        // the config's own object, but only these four keys are read.
        if (asJsonObject.has("settings")) {
            AnrServiceConfig settings = remoteConfig3.getSettings();
            JsonObject asJsonObject3 = asJsonObject.get("settings").getAsJsonObject();
            if (asJsonObject3.has("ping_events")) {
                settings.setPing_events(asJsonObject3.get("ping_events").getAsString());
            }
            if (asJsonObject3.has("anr_service_enabled")) {
                settings.setAnr_service_enabled(asJsonObject3.get("anr_service_enabled").getAsInt());
            }
            if (asJsonObject3.has("anr_service_timeout")) {
                settings.setAnr_service_timeout(asJsonObject3.get("anr_service_timeout").getAsInt());
            }
            if (asJsonObject3.has("anr_service_type")) {
                settings.setAnr_service_type(asJsonObject3.get("anr_service_type").getAsInt());
            }
        }
        // game_settings is kept as raw JSON text from toString in Gson's compact form, so {"a": 1}
        // is stored as {"a":1}. Any JSON value is accepted, including null.
        if (asJsonObject.has("game_settings")) {
            remoteConfig3.setGameSettingsJson(asJsonObject.get("game_settings").toString());
        }
    }

    /**
     * Builds a new JsonObject with all seven sections in a fixed order. Each section goes through
     * Gson's toJsonTree with a type token for that section, and the result is the compact string
     * from toString.
     */
    public static final String toJson(RemoteConfig3 remoteConfig3) {
        JsonObject jsonObject = new JsonObject();
        // Lists are written in their stored order, so entries replaced by mergeJson appear at the
        // end.
        jsonObject.add("ads_places", GsonProvider.getGson().toJsonTree(remoteConfig3.getAds_places(), new AdPlacesListType().getType()));
        jsonObject.add("ads_groups", GsonProvider.getGson().toJsonTree(remoteConfig3.getAds_groups(), new ItemListToken().getType()));
        jsonObject.add("ads_settings", GsonProvider.getGson().toJsonTree(remoteConfig3.getAds_settings(), new ResponseTypeToken().getType()));
        jsonObject.add("game_messages", GsonProvider.getGson().toJsonTree(remoteConfig3.getGame_messages(), new ConfigListTypeToken().getType()));
        // runtime and settings are written whole. Feeding this output back to mergeJson rebuilds
        // runtime from scratch but rewrites only the four settings keys it reads.
        jsonObject.add("runtime", GsonProvider.getGson().toJsonTree(remoteConfig3.getRuntime(), new ConfigTypeToken().getType()));
        jsonObject.add("settings", GsonProvider.getGson().toJsonTree(remoteConfig3.getSettings(), new SettingsTypeToken().getType()));
        // The stored game settings text is parsed back into a tree so it is embedded as JSON, not
        // as a quoted string. Text that is not valid JSON makes this throw.
        jsonObject.add("game_settings", JsonParser.parseString(remoteConfig3.getGameSettingsJson()));
        return jsonObject.toString();
    }
}
