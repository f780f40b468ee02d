/*
 * Lazily created singleton around one private SharedPreferences file. The first call to
 * getmInstance fixes the context used; later contexts are ignored. The string and boolean
 * accessors take any key, and the remove-ads pair wraps one fixed key with "0" as its default.
 */
package quran.taj.surahyaseen.DataBase;

import android.content.Context;
import android.content.SharedPreferences;

import quran.taj.surahyaseen.constants.Constants;

/**
 * The one holder of the app's preferences file, named Constants.APP_NAME.
 */
public class SharedPrefManager {

    private static final String KEY_REMOVE_ADS = "removeAds";
    /**
     * Stays set for the life of the process; tests clear it by reflection so each test gets
     * preferences from its own application.
     */
    private static SharedPrefManager mInstance;
    private final SharedPreferences sharedPreferences;

    private SharedPrefManager(Context context) {
        // The given context is used itself: from attachBaseContext getApplicationContext() may
        // still be null.
        sharedPreferences = context.getSharedPreferences(Constants.APP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized SharedPrefManager getmInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * "1" once a purchase has removed ads, "0" until then.
     */
    public String getKeyRemoveAds() {
        // With no purchase stored this returns "0", so ads stay on until grant writes "1".
        return getString(KEY_REMOVE_ADS, "0");
    }

    public void setKeyRemoveAds(String value) {
        setString(KEY_REMOVE_ADS, value);
    }
}
