/*
 * Checks language handling at start. With nothing saved, "urdu" is applied as the JVM default and
 * saved. A saved language is applied when Home attaches its base context. Opening MainActivity
 * switches both the activity and the saved preference to English.
 */
package quran.taj.surahyaseen.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import quran.taj.surahyaseen.Activities.MainActivity;
import quran.taj.surahyaseen.AppTestBase;
import quran.taj.surahyaseen.constants.Constants;

@RunWith(RobolectricTestRunner.class)
public class LocaleTest extends AppTestBase {

    /**
     * Reads the language of the first locale in the context's configuration.
     */
    private static String language(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void startAppliesTheSavedLanguageAndHomeForcesEnglish() {
        // Nothing was saved before this start, so the default was applied and saved.
        assertEquals("urdu", Locale.getDefault().getLanguage());
        assertEquals("urdu", prefs().getString(Constants.selectedLanguage, ""));
        prefs().setString(Constants.selectedLanguage, "ar");
        Home restarted = new Home();
        // Calling attachBaseContext directly on a new Home shows the saved language being applied
        // without starting an activity.
        restarted.attachBaseContext(app.getBaseContext());
        assertEquals("ar", language(restarted));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("en", language(main));
        assertEquals("en", prefs().getString(Constants.selectedLanguage, ""));
    }
}
