/*
 * Converts DurationHolder values to and from Gson JSON as a plain number of seconds.
 */
package pellevan.saykit.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class DurationJsonAdapter implements JsonDeserializer, JsonSerializer {
    @Override
    public final JsonElement serialize(Object type, Type context, JsonSerializationContext serializedType) {
        // Writes whatever wholeSeconds returns as a JSON number; an argument that is not a
        // DurationHolder throws ClassCastException at the cast.
        return new JsonPrimitive(Long.valueOf(((DurationHolder) type).wholeSeconds()));
    }

    @Override
    public final Object deserialize(JsonElement json, Type context, JsonDeserializationContext runtime) {
        Object durationHolder = DurationHolder.ZERO;
        Duration.Companion companion = Duration.Companion;
        // Reads the element as a long primitive and builds the holder with ofSeconds; a JSON
        // object or array makes getAsJsonPrimitive throw.
        return DurationHolder.ofSeconds(json.getAsJsonPrimitive().getAsLong());
    }
}
