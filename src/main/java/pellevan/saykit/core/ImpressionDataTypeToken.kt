/*
 * Gson type token that gives ImpressionData as the target type for fromJson.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

class ImpressionDataTypeToken : TypeToken<ImpressionData>()
