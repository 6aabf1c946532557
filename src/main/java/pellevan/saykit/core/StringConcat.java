/*
 * Returns the first string followed by the second, built with one StringBuilder.
 */
package pellevan.saykit.core;

public abstract class StringConcat {
    public static final String concat(String str, String str2) {
        // A null first argument throws NullPointerException here, while a null second argument is
        // appended as the text null.
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        return sb.toString();
    }
}
