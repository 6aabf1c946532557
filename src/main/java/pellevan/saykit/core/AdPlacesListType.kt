/*
 * Captures the generic type List<PlacementInfo> so Gson can deserialize a JSON array into that
 * element type.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

class AdPlacesListType: TypeToken<List<PlacementInfo>>()
