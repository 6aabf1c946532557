package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for deserializing a list of AdListEntry.
 */
internal class AdListToken : TypeToken<List<AdListEntry>>()
