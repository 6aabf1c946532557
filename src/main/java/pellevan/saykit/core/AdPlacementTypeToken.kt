/*
 * Captures the AdPlacementType type so Gson can deserialize it at runtime.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

class AdPlacementTypeToken : TypeToken<AdPlacementType>()
