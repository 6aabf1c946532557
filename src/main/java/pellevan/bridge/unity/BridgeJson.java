/*
 * Bridges JSON data into Android and Gson reads. toBundle turns an org.json object into a Bundle,
 * recursing into nested objects so the Bundle tree mirrors the JSON tree. The getters read one
 * field from a Gson object, with a fallback when that field is missing.
 */
package pellevan.bridge.unity;

import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class BridgeJson {
    /**
     * Each value is matched by its boxed type. Booleans, strings, nested objects and numbers boxed
     * as Byte, Double, Float, Integer, Long or Short are copied. Any other value, such as a
     * JSONArray or JSONObject.NULL, matches no branch, so its key is absent from the Bundle.
     */
    public static Bundle toBundle(JSONObject json) throws JSONException {
        final Bundle result = new Bundle();
        final Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            final Object value = json.get(key);
            if (value instanceof Boolean) {
                result.putBoolean(key, (Boolean) value);
            } else if (value instanceof Byte) {
                result.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof Double) {
                result.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                result.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                result.putInt(key, ((Number) value).intValue());
            } else if (value instanceof JSONObject) {
                result.putBundle(key, toBundle((JSONObject) value));
            } else if (value instanceof Long) {
                result.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Short) {
                result.putShort(key, ((Number) value).shortValue());
            } else if (value instanceof String) {
                result.putString(key, (String) value);
            }
        }
        return result;
    }

    /**
     * A missing field gives null. A present field is converted by Gson's getAsString, which
     * decides the result and any failure.
     */
    public static String getString(JsonObject object, String name) {
        final JsonElement value = object.get(name);
        return value == null ? null : value.getAsString();
    }

    /**
     * A missing field reads as false. The short-circuit keeps getAsBoolean from being called on
     * null.
     */
    public static boolean getBoolean(JsonObject object, String name) {
        final JsonElement value = object.get(name);
        return value != null && value.getAsBoolean();
    }
}
