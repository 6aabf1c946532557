/*
 * Empty interface; resolveText casts implementations to LocalizedMessages to look up text.
 */
package pellevan.saykit.core;

public interface LocalizationSource {}
