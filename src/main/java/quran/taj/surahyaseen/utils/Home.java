/*
 * Attaches the application's base context through LocaleHelper.onAttach with the urdu locale.
 */
package quran.taj.surahyaseen.utils;

import android.app.Application;
import android.content.Context;

public class Home extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, "urdu"));
    }
}
