/*
 * Keeps the List<SkipConfig> type at runtime so Gson can parse lists.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class ItemListToken : TypeToken<List<SkipConfig>>()
