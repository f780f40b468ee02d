/*
 * Checks that continue on the welcome screen starts MainActivity, finishes the welcome screen and
 * sets FirstTimeOpened to false.
 */
package quran.taj.surahyaseen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quran.taj.surahyaseen.Activities.MainActivity;
import quran.taj.surahyaseen.Activities.WelcomeActivity;
import quran.taj.surahyaseen.constants.Constants;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void continueEndsTheFirstStartAndOpensHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.continue_btn_welcome);
        startNext(MainActivity.class);
        assertTrue(welcome.isFinishing());
        // The default of true makes a missing key fail the check.
        assertFalse(prefs().getBoolean(Constants.FirstTimeOpened, true));
    }
}
