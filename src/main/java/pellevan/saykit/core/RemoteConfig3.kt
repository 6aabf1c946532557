/*
 * Holds the parsed remote configuration: ad places, ad groups, ad settings, game messages, runtime
 * flags and the raw game-settings JSON. Its lookups scan the lists in order and return the first
 * entry whose name matches.
 */
package pellevan.saykit.core

class RemoteConfig3 {
    var ads_places: List<PlacementInfo> = emptyList()

    var ads_groups: List<SkipConfig> = emptyList()

    var ads_settings: AdConfig = AdConfig()

    var game_messages: List<LocalizedText2> = emptyList()

    var runtime: RuntimeConfig = RuntimeConfig()

    var settings: AnrServiceConfig = AnrServiceConfig()

    var gameSettingsJson: String = "{}"

    /**
     * Builds new lists from each element's Clone or copy call. The JSON string is shared as is,
     * because strings are immutable.
     */
    fun DeepCopy(): RemoteConfig3 {
        val copy = RemoteConfig3()
        copy.ads_places = this.ads_places.map { it.Clone() }
        copy.ads_groups = this.ads_groups.map { it.Clone() }
        copy.ads_settings = this.ads_settings.Clone()
        copy.game_messages = this.game_messages.map { it.copy() }
        copy.runtime = this.runtime.Clone()
        copy.settings = this.settings.Clone()
        copy.gameSettingsJson = this.gameSettingsJson
        return copy
    }

    /**
     * Returns the first group whose name equals the argument, or null when none matches or the
     * list is empty.
     */
    fun findAdsGroup(group: String): SkipConfig? {
        for (g in ads_groups) {
            if (g.getGroup() == group) return g
        }
        return null
    }

    fun findAdsPlace(place: String): PlacementInfo? {
        for (pi in ads_places) {
            if (pi.getPlace() == place) return pi
        }
        return null
    }
}
