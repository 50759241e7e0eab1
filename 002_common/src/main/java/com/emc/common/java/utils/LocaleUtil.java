package com.emc.common.java.utils;

import java.util.Locale;

/**
 * Locale helpers: locales written as "fr", "fr_FR" or "fr-FR".
 */
public class LocaleUtil
{
    /**
     * Builds the locale a text names: language, then optional country and variant, separated by '_' or '-'.
     *
     * @param locale the text, may be null
     * @return the locale, or null for a null or empty text
     */
    public static Locale getLocale(String locale)
    {
        if (StringUtil.isNullOrEmpty(locale))
        {
            return null;
        }
        String[] parts = locale.trim().split("[_-]", 3);
        return new Locale(parts[0], (parts.length > 1) ? parts[1] : "", (parts.length > 2) ? parts[2] : "");
    }

    /**
     * Gives the locale to use when a preferred locale (of the thread) and a language (of the session) are known: the
     * preferred locale wins; the language stands in for it when it names none.
     *
     * @param locale the preferred locale, may be null
     * @param language the fallback language
     * @return the effective locale
     */
    public static Locale getEffectiveLocale(String locale, String language)
    {
        Locale result = getLocale(locale);
        if (result == null || result.getLanguage().length() == 0)
        {
            result = getLocale(language);
        }
        return result;
    }
}
