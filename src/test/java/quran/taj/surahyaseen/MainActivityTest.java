/*
 * Checks the home screen's buttons under Robolectric by asserting on the intents they start, read
 * one at a time with nextStarted. Whether learn and start open the book depends on the
 * bookDownloadedZub preference. Without it, a guide is shown and nothing starts; with it, both
 * open LearnActivity with a PAGE_NO string extra. Share first shows a dialog, and only its
 * positive button leads to a chooser that wraps an ACTION_SEND intent.
 */
package quran.taj.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import quran.taj.surahyaseen.Activities.LearnActivity;
import quran.taj.surahyaseen.Activities.MainActivity;
import quran.taj.surahyaseen.Activities.ManagerActivity;
import quran.taj.surahyaseen.constants.Constants;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void panelsAppearAndLearnAndStartGuideUntilContentIsDownloaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1500);
        // After the idle, both the button panel and the in-app panel must be visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btns_pannel_layout_home).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.inAppPanel).getVisibility());
        click(main, R.id.learn_btn_Home);
        // Without downloaded content, learn shows a guide instead of starting an activity.
        assertNotNull(findGuide(main));
        click(main, R.id.start_btn_Home);
        assertNull(nextStarted());
    }

    @Test
    public void learnResumesAtTheSavedPageAndStartOpensPageOne() {
        prefs().setBoolean(Constants.bookDownloadedZub, true);
        prefs().setString(Constants.bookCurrentPage, "5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.learn_btn_Home);
        Intent learn = nextStarted();
        assertEquals(LearnActivity.class.getName(), learn.getComponent().getClassName());
        // Learn resumes at the saved page string, while start sends "1" even though page 5 is
        // saved.
        assertEquals("5", learn.getStringExtra("PAGE_NO"));
        click(main, R.id.start_btn_Home);
        assertEquals("1", nextStarted().getStringExtra("PAGE_NO"));
    }

    @Test
    public void settingsStoreAndShareHandOnTheirIntents() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.setting_btn_Home);
        assertEquals(ManagerActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.more_apps_btn_Home);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", nextStarted().getDataString());
        click(main, R.id.rate_us_btn_Home);
        assertEquals("https://play.google.com/store/apps/details?id=quran.taj.surahyaseen", nextStarted().getDataString());
        click(main, R.id.share_btn_Home);
        // Share starts nothing until the dialog's positive button is pressed.
        assertNull(nextStarted());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent chooser = nextStarted();
        // The chooser carries the send intent in EXTRA_INTENT, and that intent's text must name
        // this app's package id.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=quran.taj.surahyaseen"));
    }
}
