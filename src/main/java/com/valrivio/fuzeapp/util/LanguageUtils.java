/*
 * Keeps a process-wide current locale limited to five language codes, with US English as the
 * fallback, and applies a language to a context's resources.
 */
package com.valrivio.fuzeapp.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LanguageUtils
{
    private static final String[] supportedLanguages = {"en", "es", "fr", "de", "it"};
    /**
     * Shared static state, set lazily by getLocale and written by setLocale and updateResources.
     */
    private static Locale currentLocale;

    public static final Locale getLocale()
    {
        if  (currentLocale == null)
        {
            // The first call stores new Locale("en") rather than Locale.US, because "en" is in the
            // supported list.
            setLocale(Locale.US.getLanguage());
        }

        return currentLocale;
    }

    public static final boolean isLanguageSupported(String language)
    {
        for (String supportedLanguage : supportedLanguages)
        {
            if (supportedLanguage.equals(language))
                return true;
        }

        return false;
    }

    public static final Locale setLocale(final String language)
    {
        Locale locale;

        if (LanguageUtils.isLanguageSupported(language))
        {
            locale = new Locale(language);
        }
        else
        {
            // An unsupported code such as "pt", or null, falls back to Locale.US.
            locale = Locale.US;
        }

        currentLocale = locale;

        return locale;
    }

    public static Context updateResources(Context context, String language)
    {
        // The check compares against the JVM default, not currentLocale, and this method never
        // consults the supported list.
        if (Locale.getDefault().getLanguage().equals(language)) {
            return context;
        }

        Locale locale = new Locale(language);
        LanguageUtils.currentLocale = locale;
        Locale.setDefault(locale);

        Configuration configuration = new Configuration();
        configuration.setLocale(locale);

        if (SdkUtils.hasNougat())
        {
            // From Nougat a new context is built, so callers must use the returned context and not
            // the one they passed in.
            context = context.createConfigurationContext(configuration);
        }
        else
        {
            context.getResources().updateConfiguration(configuration, null);
        }

        return context;
    }
}
