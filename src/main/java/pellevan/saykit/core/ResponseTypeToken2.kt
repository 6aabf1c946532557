/*
 * Gson type token that keeps the generic type UserState available at runtime for deserialization.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class ResponseTypeToken2 : TypeToken<UserState>()
