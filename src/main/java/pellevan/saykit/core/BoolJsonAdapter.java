/*
 * Lets Gson read and write Bool as a JSON number: true is written as 1 and false as 0, and reading
 * returns one of the two shared instances.
 */
package pellevan.saykit.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class BoolJsonAdapter implements JsonDeserializer<Bool>, JsonSerializer<Bool> {
    @Override
    public Bool deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // Only exactly 1 reads as TRUE, so 0, 2 or -1 all give FALSE; a non-primitive element or a
        // non-numeric string throws from getAsJsonPrimitive or getAsInt.
        return (json.getAsJsonPrimitive().getAsInt() == 1) ? Bool.TRUE : Bool.FALSE;
    }

    @Override
    public JsonElement serialize(Bool value, Type type, JsonSerializationContext context) {
        JsonElement result;
        if (value.value) {
            result = new JsonPrimitive(1);
        } else {
            result = new JsonPrimitive(0);
        }
        return result;
    }
}
