/*
 * Checks the information screen: the PAGE_STATUS extra picks which section is visible, and each
 * menu item opens its target, sometimes through SettingActivity. Every opening is first checked to
 * start the purchase screen, since no purchase is stored in these tests.
 */
package quran.taj.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import quran.taj.surahyaseen.Activities.information;

@RunWith(RobolectricTestRunner.class)
public class InformationTest extends AppTestBase {

    /**
     * A null status opens the screen without the extra.
     */
    private information open(String pageStatus) {
        Intent intent = new Intent(app, information.class);
        if (pageStatus != null) {
            intent.putExtra("PAGE_STATUS", pageStatus);
        }
        information info = Robolectric.buildActivity(information.class, intent).setup().get();
        // While ads are on, the purchase screen is offered on top.
        assertEquals(InAppActivity.class.getName(), nextStarted().getComponent().getClassName());
        return info;
    }

    @Test
    public void pageStatusShowsOnlyItsSection() {
        // The two arrays run in parallel: for status i only section i must be visible and the
        // other two gone.
        String[] statuses = {"about", "contact", "copyright"};
        int[] sections = {R.id.aboutus, R.id.contactus, R.id.copyright_layout};
        for (int i = 0; i < statuses.length; i++) {
            information info = open(statuses[i]);
            for (int j = 0; j < sections.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, info.findViewById(sections[j]).getVisibility());
            }
        }
    }

    /** Picks the menu item and, for SettingActivity, runs it; returns what was opened last. */
    private Intent pick(information info, int item) {
        // A menu item may start SettingActivity, which opens nothing by itself until run; running
        // it yields the intent it forwarded.
        shadowOf(info).clickMenuItem(item);
        Intent intent = nextStarted();
        if (SettingActivity.class.getName().equals(intent.getComponent().getClassName())) {
            Robolectric.buildActivity(SettingActivity.class, intent).setup();
            intent = nextStarted();
        }
        return intent;
    }

    @Test
    public void menuOpensEachPlaceThroughSettingActivity() {
        information info = open(null);
        assertEquals("copyright", pick(info, R.id.action_copyright).getStringExtra("PAGE_STATUS"));
        assertEquals(InAppActivity.class.getName(), pick(info, R.id.action_buy).getComponent().getClassName());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", pick(info, R.id.action_more).getDataString());
        Intent contact = pick(info, R.id.action_contactus);
        assertEquals(information.class.getName(), contact.getComponent().getClassName());
        assertEquals("contact", contact.getStringExtra("PAGE_STATUS"));
        assertEquals("about", pick(info, R.id.action_aboutus).getStringExtra("PAGE_STATUS"));
        shadowOf(info).clickMenuItem(R.id.action_share);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // The chooser wraps the share intent in EXTRA_INTENT, which holds the subject and text
        // checked next.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Surah Yaseen", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("\nPlease download the Surah Yaseen App.\n\nhttps://play.google.com/store/apps/details?id=quran.taj.surahyaseen\n\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
