/*
 * Checks the audio settings rules on the downloads screen by clicking its controls and reading the
 * stored mode and flags. Each test marks the content archive and the first reciter as downloaded
 * before the screen is built. The tests cover refusal while translation or word-by-word audio is
 * missing, the switch between full ayah and word by word, and reciter choice.
 */
package quran.taj.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import quran.taj.surahyaseen.Activities.ManagerActivity;
import quran.taj.surahyaseen.constants.Constants;

@RunWith(RobolectricTestRunner.class)
public class AudioChoicesTest extends AppTestBase {

    /**
     * Preferences are set before building, since the activity reads them while it is created.
     */
    private ManagerActivity downloadedManager() {
        prefs().setBoolean(Constants.bookDownloadedZub, true);
        prefs().setString(Constants.qari1, "q1 folder");
        return Robolectric.buildActivity(ManagerActivity.class).setup().get();
    }

    private String mode() {
        // Falls back to onlyArabic, the value reported when no mode has been stored.
        return prefs().getString(Constants.AudioModeSelected, Constants.onlyArabic);
    }

    @Test
    public void translationModesAreRefusedUntilTranslationIsDownloaded() {
        ManagerActivity manager = downloadedManager();
        click(manager, R.id.only_translation_btn_manager);
        assertEquals("Please Download Translation Data", ShadowToast.getTextOfLatestToast());
        click(manager, R.id.both_translation_btn_manager);
        assertEquals(Constants.onlyArabic, mode());
        prefs().setString(Constants.Trans1_fileName, "trans1 folder");
        click(manager, R.id.both_translation_btn_manager);
        assertEquals(Constants.bothArabicTrans, mode());
        click(manager, R.id.only_translation_btn_manager);
        assertEquals(Constants.onlyTrans, mode());
        click(manager, R.id.only_arabic_btn_manager);
        assertEquals(Constants.onlyArabic, mode());
    }

    @Test
    public void wordByWordShowsItsGuideUntilItsAudioIsDownloaded() {
        ManagerActivity manager = downloadedManager();
        RadioGroup group = manager.findViewById(R.id.audioType_rg_learn_manager);
        assertNull(findGuide(manager));
        group.check(R.id.wbw_rb_learn_manager);
        assertNotNull(findGuide(manager));
        assertTrue(prefs().getBoolean(Constants.isfullAyah, true));
        prefs().setString(Constants.WBW_fileName, "wbw folder");
        prefs().setString(Constants.AudioModeSelected, Constants.onlyTrans);
        // Checking full ayah first makes the next check a real change of radio button.
        group.check(R.id.fa_rb_learn_manager);
        group.check(R.id.wbw_rb_learn_manager);
        assertFalse(prefs().getBoolean(Constants.isfullAyah, true));
        assertEquals(Constants.onlyArabic, mode());
    }

    @Test
    public void translationModesOutlastTheWordByWordRadio() {
        prefs().setString(Constants.WBW_fileName, "wbw folder");
        prefs().setString(Constants.Trans1_fileName, "trans1 folder");
        ManagerActivity manager = downloadedManager();
        RadioGroup group = manager.findViewById(R.id.audioType_rg_learn_manager);
        click(manager, R.id.wbw_rb_learn_manager);
        click(manager, R.id.both_translation_btn_manager);
        assertEquals(Constants.bothArabicTrans, mode());
        assertTrue(prefs().getBoolean(Constants.isfullAyah, false));
        assertEquals(R.id.fa_rb_learn_manager, group.getCheckedRadioButtonId());
        click(manager, R.id.wbw_rb_learn_manager);
        click(manager, R.id.only_translation_btn_manager);
        assertEquals(Constants.onlyTrans, mode());
    }

    @Test
    public void pickingADownloadedReciterSelectsIt() {
        prefs().setString(Constants.qari2, "q2 folder");
        ManagerActivity manager = downloadedManager();
        RecyclerView reciters = manager.findViewById(R.id.rv_qari_manager);
        reciters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl1).performClick();
        assertEquals(Constants.qari2, prefs().getString(Constants.selectedQari, Constants.qari1));
    }
}
