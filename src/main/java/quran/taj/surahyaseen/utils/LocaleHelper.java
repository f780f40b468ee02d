/*
 * Stores a language code in preferences and applies it as both the process's default locale and
 * the configuration of a context's resources. onAttach reads the stored code, or the default, and
 * passes it to setLocale, which saves it again.
 */
package quran.taj.surahyaseen.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import quran.taj.surahyaseen.DataBase.SharedPrefManager;
import quran.taj.surahyaseen.constants.Constants;

/**
 * Saves the chosen language and applies it to a context's resources.
 */
public class LocaleHelper {

    /**
     * Applies the saved language, or defaultLanguage when none is saved yet.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        // Because setLocale saves what it is given, the first call stores defaultLanguage and
        // later calls read that stored value.
        String language = SharedPrefManager.getmInstance(context).getString(Constants.selectedLanguage, defaultLanguage);
        return setLocale(context, language);
    }

    public static Context setLocale(Context context, String language) {
        SharedPrefManager.getmInstance(context).setString(Constants.selectedLanguage, language);
        // The language code alone, such as "ar", builds a locale with no country.
        Locale locale = new Locale(language);
        // The default locale is process-wide, so it affects formatting outside this context as
        // well.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // The given context's resources are changed in place and the same context is returned, not
        // a new one.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
