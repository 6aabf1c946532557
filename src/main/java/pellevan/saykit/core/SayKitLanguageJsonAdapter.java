/*
 * Gson adapter that writes a SayKitLanguage as its integer Unity code and reads it back through
 * SayKitLanguage.Companion.create.
 */
package pellevan.saykit.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import pellevan.saykit.SayKitLanguage;

public final class SayKitLanguageJsonAdapter implements JsonDeserializer, JsonSerializer {
    @Override
    public final JsonElement serialize(Object value, Type typeOfSrc, JsonSerializationContext ctx) {
        SayKitLanguage language = (SayKitLanguage) value;
        return new JsonPrimitive(language.getUnityCode());
    }

    @Override
    public final Object deserialize(JsonElement json, Type typeOfSrc, JsonDeserializationContext ctx) {
        // getAsJsonPrimitive throws IllegalStateException for non-primitive JSON such as an
        // object, while a numeric string like "3" still parses through getAsInt.
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        return SayKitLanguage.Companion.create(primitive.getAsInt());
    }
}
