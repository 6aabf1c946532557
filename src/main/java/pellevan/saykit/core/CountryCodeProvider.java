/*
 * Derives the country code from the first locale in the app's resource configuration and also
 * exposes the Context it reads that configuration from.
 */
package pellevan.saykit.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import pellevan.shared.util.StringKt;

public final class CountryCodeProvider implements CountryCodeHolder, ContextHolder {
    public CountryCodeProvider(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final String getCountryCode() {
        String country = cachedCountry;
        // Only a null cachedCountry triggers a lookup; this method never writes its result back
        // into that field, so each such call reads the configuration again.
        if (country == null) {
            Configuration config = dependencies.getContext().getResources().getConfiguration();

            Locale locale;
            // On API 24 and later it takes the first locale in the list and falls back to the
            // single locale when the list is empty; older versions offer only the single locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList locales = config.getLocales();
                locale = locales.isEmpty() ? config.locale : locales.get(0);
            } else {
                locale = config.locale;
            }
            country = StringKt.trimOrNullIfBlank(locale.getCountry());
        }
        return country;
    }

    @Override
    public final Context getContext() {
        return dependencies.getContext();
    }

    /**
     * Only getContext is called on it, so any ContextHolder would serve.
     */
    public final ContextHolder dependencies;
    public String cachedCountry;

}
