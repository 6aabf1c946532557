/*
 * Captures the full List<PlacementInfo> type so Gson can map list elements despite type erasure.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class PlacementInfoListToken : TypeToken<List<PlacementInfo>>()
