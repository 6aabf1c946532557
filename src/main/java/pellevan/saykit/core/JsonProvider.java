/*
 * Contract for an object that supplies a Gson instance.
 */
package pellevan.saykit.core;

import com.google.gson.Gson;

public interface JsonProvider {
    Gson getGson();
}
