/*
 * Reads a static String field of a class by name through reflection, returning an empty string
 * instead of failing.
 */
package pellevan.saykit.core;

import java.lang.reflect.Field;

public abstract class FieldValueReader {
    /**
     * Returns "" when the field is not declared directly on clazz, cannot be read, does not hold a
     * String (the failed cast is caught), or holds null.
     */
    public static final String readStaticString(Class clazz, String fieldName) {
        String value;

        Field field = null;
        try {
            field = clazz.getDeclaredField(fieldName);
        } catch (Throwable ignored0) {
        }

        if (field == null) {
            return "";
        }

        // A field that is not accessible is opened only for the read and set back to not
        // accessible afterwards, so its flag ends as it was found.
        if (field.isAccessible()) {
            try {
                value = (String) field.get(null);
            } catch (Throwable ignored3) {
                value = "";
            }
        } else {
            try {
                field.setAccessible(true);
            } catch (Throwable ignored1) {
            }

            try {
                value = (String) field.get(null);
            } catch (Throwable ignored2) {
                value = "";
            }

            try {
                field.setAccessible(false);
            } catch (Throwable ignored) {
            }
        }

        return value == null ? "" : value;
    }
}
