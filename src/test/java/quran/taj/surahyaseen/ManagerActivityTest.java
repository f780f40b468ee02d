/*
 * Exercises ManagerActivity's downloads against the test content server. A button click starts a
 * service that the test then runs with runStartedService, and results are checked through
 * preferences, files in the app's files directory and toasts. The content download unzips the page
 * images, queues the first reciter's audio itself, and the screen finishes once that audio is in.
 * Other audio goes into its own folder under QMA. A bad archive entry and a missing archive both
 * end in error toasts, and with the first reciter already stored, the audio button opens the book
 * instead of downloading.
 */
package quran.taj.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import quran.taj.surahyaseen.Activities.LearnActivity;
import quran.taj.surahyaseen.Activities.ManagerActivity;
import quran.taj.surahyaseen.constants.Constants;

@RunWith(RobolectricTestRunner.class)
public class ManagerActivityTest extends AppTestBase {

    @Test
    public void contentDownloadUnzipsThePagesThenTheFirstReciterFollows() throws Exception {
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        // The manager screen shows its guide when it opens, before any download.
        assertNotNull(findGuide(manager));
        click(manager, R.id.btn_download_content);
        runStartedService();
        // bookDownloadedZub turning true marks the unzip as done.
        waitFor("the content archive", () -> prefs().getBoolean(Constants.bookDownloadedZub, false));
        File book = new File(app.getFilesDir(), Constants.fileName);
        assertEquals(book.getPath(), prefs().getString(Constants.bookUnzippedDirectoryPathZub, ""));
        // Every page from 1 through totalPages must exist as <n>.png in the unzipped book folder.
        for (int page = 1; page <= Constants.totalPages; page++) {
            assertTrue(new File(book, page + ".png").isFile());
        }
        // The content download itself has queued a second service, and its url extra must be the
        // first reciter's archive.
        assertEquals(Constants.Qari1ZipDownloadUrlZub, shadowOf(app).peekNextStartedService().getStringExtra("url"));
        runStartedService();
        waitForToast("Welcome");
        // After the reciter's audio arrives, the welcome toast shows, the manager finishes and the
        // stored q1 path holds the audio.
        assertTrue(manager.isFinishing());
        assertTrue(new File(prefs().getString(Constants.qari1, ""), "036001.wav").isFile());
    }

    @Test
    public void otherAudioDownloadsGoIntoTheirOwnFolders() throws Exception {
        prefs().setBoolean(Constants.bookDownloadedZub, true);
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        assertNotNull(findGuide(manager));
        download(manager, R.id.btn_download_audio_WBW, Constants.WBW_fileName);
        download(manager, R.id.btn_download_audio_trans, Constants.Trans1_fileName);
        RecyclerView reciters = manager.findViewById(R.id.rv_qari_manager);
        // Clicking the rl2 area of the row at adapter position 1 starts the second reciter's
        // download.
        reciters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl2).performClick();
        runStartedService();
        waitFor("the second reciter", () -> !prefs().getString(Constants.qari2, "").isEmpty());
        File qma = new File(app.getFilesDir(), "QMA");
        assertTrue(new File(qma, "wbw/036001001.wav").isFile());
        assertTrue(new File(qma, "trans1/036001.wav").isFile());
        assertTrue(new File(qma, "q2/036001.wav").isFile());
        // The stored preference is the folder path itself, not a file inside it.
        assertEquals(new File(qma, "q2").getPath(), prefs().getString(Constants.qari2, ""));
    }

    @Test
    public void archiveEntryOutsideTheFolderFailsTheUnzip() throws Exception {
        File evil = File.createTempFile("evil", ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(evil))) {
            // A name starting with .. resolves one level above the folder the archive is unzipped
            // into.
            zip.putNextEntry(new ZipEntry("../evil.png"));
            zip.write(1);
        }
        // The content download now reads the local file through a file URI instead of the test
        // server.
        Constants.bookZipDownloadUrlZub = evil.toURI().toString();
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        click(manager, R.id.btn_download_content);
        runStartedService();
        waitForToast("Something went wrong in unzipping data");
        assertFalse(prefs().getBoolean(Constants.bookDownloadedZub, false));
        // The book folder sits directly in the files directory, so the .. entry would land there;
        // the file must not exist.
        assertFalse(new File(app.getFilesDir(), "evil.png").exists());
    }

    @Test
    public void failedDownloadClosesItsDialogAndSaysSo() throws Exception {
        // A path the server does not have makes the download fail.
        Constants.bookZipDownloadUrlZub = server.baseUrl() + "/missing.zip";
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        click(manager, R.id.btn_download_content);
        runStartedService();
        waitForToast("Something went wrong in downloading data");
        idle(10);
        // The progress dialog must be closed once the failure toast has shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadedAudioOpensTheBookInstead() {
        // A stored q1 path counts as the first reciter's audio being present.
        prefs().setString(Constants.qari1, new File(app.getFilesDir(), "QMA/q1").getPath());
        prefs().setString(Constants.bookCurrentPage, "3");
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        click(manager, R.id.btn_download_audio);
        Intent learn = nextStarted();
        assertEquals(LearnActivity.class.getName(), learn.getComponent().getClassName());
        assertEquals("3", learn.getStringExtra("PAGE_NO"));
        // No download service is started at all.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
