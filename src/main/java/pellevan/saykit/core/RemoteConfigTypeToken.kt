/*
 * Its type argument lets Gson recover the RemoteConfig type at runtime.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

private class RemoteConfigTypeToken : TypeToken<RemoteConfig>()
