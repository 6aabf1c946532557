/*
 * Gson type token telling the parser to deserialize JSON into AdConfig.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

class ResponseTypeToken : TypeToken<AdConfig>()
