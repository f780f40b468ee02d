/*
 * Drives LearnActivity under Robolectric, with the word data imported and the content downloaded
 * before each test, and checks which audio files a touch on the page image starts. The media-info
 * provider installed before each test records, in order, every data source handed to a MediaPlayer
 * in played. Each test compares that list with expected paths under QMA in the app's files
 * directory. Touches are given as fractions of the page image and mapped to screen points through
 * the view's image matrix, but only after the 300-pixel-wide page drawable is present.
 */
package quran.taj.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import quran.taj.surahyaseen.Activities.LearnActivity;
import quran.taj.surahyaseen.Activities.MainActivity;
import quran.taj.surahyaseen.Activities.ManagerActivity;
import quran.taj.surahyaseen.PhotoViewZub.PhotoView;
import quran.taj.surahyaseen.constants.Constants;

@RunWith(RobolectricTestRunner.class)
public class LearnActivityTest extends AppTestBase {

    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty list that
     * only the provider lambda fills.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void installContent() throws Exception {
        importWordData();
        downloadContent();
        // MediaInfo(100, 0) declares a 100 ms clip with no preparation delay, so a started clip
        // can finish during a short idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    private LearnActivity open(String page) {
        // PAGE_NO is passed as a String, not an int; setup() runs create, start, resume and
        // visible before the activity is returned.
        Intent intent = new Intent(app, LearnActivity.class).putExtra("PAGE_NO", page);
        return Robolectric.buildActivity(LearnActivity.class, intent).setup().get();
    }

    private PhotoView page(LearnActivity learn) throws InterruptedException {
        waitFor("the page image", () -> {
            PhotoView view = learn.findViewById(R.id.reading_page_photoView);
            // The condition holds only once a drawable exactly 300 pixels wide is set, so the wait
            // goes past a missing drawable or one of another width.
            return view != null && view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() == 300;
        });
        return learn.findViewById(R.id.reading_page_photoView);
    }

    /** Touches the page at (x, y), fractions of the page image. */
    private void touch(LearnActivity learn, float x, float y) throws InterruptedException {
        PhotoView view = page(learn);
        Drawable drawable = view.getDrawable();
        Rect bounds = drawable.getBounds();
        // Example: for bounds 300 wide and 400 high, (0.8, 0.35) becomes (240, 140) in drawable
        // pixels, and mapPoints then applies the view's current scale and offset to give the point
        // on screen.
        float[] point = {x * bounds.width(), y * bounds.height()};
        view.getImageMatrix().mapPoints(point);
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time make a tap, sent to the PhotoView itself so
        // its own touch handling decides which word, if any, lies there.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point[0], point[1], 0));
    }

    private DataSource audio(String folder, String file) {
        // Builds the path in the same form the player gets, so DataSource equality compares the
        // two paths.
        return DataSource.toDataSource(new File(app.getFilesDir(), "QMA/" + folder + "/" + file).getPath());
    }

    @Test
    public void learnShowsThePageAndTouchingAWordPlaysItsAyah() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.learn_btn_Home);
        LearnActivity learn = startNext(LearnActivity.class);
        touch(learn, 0.05f, 0.9f);
        // The point near the bottom-left corner hits no word, so nothing has played before the
        // word touch.
        assertTrue(played.isEmpty());
        touch(learn, 0.8f, 0.35f);
        // Exactly one file, from the first reciter's q1 folder, plays for the touched word.
        assertEquals(List.of(audio("q1", "036002.wav")), played);
    }

    @Test
    public void aNewAyahReleasesTheFinishedPlayer() throws Exception {
        LearnActivity learn = open("1");
        touch(learn, 0.5f, 0.15f);
        idle(300);
        // The first clip has finished during the idle, and the player is read by reflection before
        // the second touch replaces it. The old player must then be released, which the shadow
        // reports as END.
        MediaPlayer finished = ReflectionHelpers.getField(learn, "mediaPlayer");
        touch(learn, 0.5f, 0.15f);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
    }

    @Test
    public void translationModesPlayTranslationAloneOrAfterTheArabic() throws Exception {
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        download(manager, R.id.btn_download_audio_trans, Constants.Trans1_fileName);
        // The mode is set on the manager screen after the learn screen's content is ready. The
        // later switch to both modes works without reopening the learn screen, so the mode is read
        // on each touch.
        click(manager, R.id.only_translation_btn_manager);
        LearnActivity learn = open("1");
        touch(learn, 0.5f, 0.15f);
        assertEquals(List.of(audio("trans1", "036001.wav")), played);
        click(manager, R.id.both_translation_btn_manager);
        touch(learn, 0.5f, 0.15f);
        idle(300);
        // The first entry is left from the earlier touch. The second touch in both modes plays the
        // Arabic from q1 and, after it finishes during the idle, the translation again.
        assertEquals(List.of(audio("trans1", "036001.wav"), audio("q1", "036001.wav"), audio("trans1", "036001.wav")), played);
    }

    @Test
    public void wordByWordPlaysTheWordOrSaysItIsMissing() throws Exception {
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        download(manager, R.id.btn_download_audio_WBW, Constants.WBW_fileName);
        LearnActivity learn = open("2");
        // Switches the learn screen to word-by-word, so a touch plays one word's file from wbw
        // instead of a whole ayah.
        click(learn, R.id.wbw_rb_learn);
        touch(learn, 0.8f, 0.15f);
        assertEquals(List.of(audio("wbw", "036004001.wav")), played);
        // Deleting the file that the next touch needs sends that touch down the missing-file path,
        // which shows a toast instead of playing.
        assertTrue(new File(app.getFilesDir(), "QMA/wbw/036004002.wav").delete());
        touch(learn, 0.5f, 0.15f);
        assertEquals("Not exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageButtonsStayWithinTheBookAndSaveThePage() throws Exception {
        LearnActivity first = open("1");
        click(first, R.id.prev_btn_learn);
        // Previous on the first page does nothing, so no page is saved yet.
        assertEquals("", prefs().getString(Constants.bookCurrentPage, ""));
        click(first, R.id.next_btn_learn);
        assertEquals("2", prefs().getString(Constants.bookCurrentPage, ""));
        LearnActivity last = open(String.valueOf(Constants.totalPages));
        click(last, R.id.next_btn_learn);
        // Next on the last page saves nothing, leaving the value from the first screen.
        assertEquals("2", prefs().getString(Constants.bookCurrentPage, ""));
        click(last, R.id.prev_btn_learn);
        // Previous from the last page saves totalPages - 1; for example, 10 pages would save "9".
        assertEquals(String.valueOf(Constants.totalPages - 1), prefs().getString(Constants.bookCurrentPage, ""));
        click(last, R.id.setting_btn_learn);
        assertEquals(ManagerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
