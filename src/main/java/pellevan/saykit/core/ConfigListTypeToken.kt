/*
 * Gson type token capturing the generic type List<LocalizedText2> for deserialization.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

class ConfigListTypeToken : TypeToken<List<LocalizedText2>>()
