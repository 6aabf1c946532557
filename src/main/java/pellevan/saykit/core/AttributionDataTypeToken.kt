/*
 * Gson type token that captures AttributionData as a Type for deserialization.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

class AttributionDataTypeToken : TypeToken<AttributionData>() {}
