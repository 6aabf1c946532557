/*
 * Gson type token for List<out String>, used for generic deserialization.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<out String>>()
