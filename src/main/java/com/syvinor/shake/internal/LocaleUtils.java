package com.syvinor.shake.internal;

import java.util.Locale;

public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * Language and country joined by an underscore, e.g. "en_US"; only the language when the
     * locale has no country.
     */
    public static String format(Locale locale) {
        if (locale == null) {
            return null;
        }
        String country = locale.getCountry();
        if (country == null || country.isEmpty()) {
            return locale.getLanguage();
        }
        return locale.getLanguage() + "_" + country;
    }
}
