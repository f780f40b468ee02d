/*
 * Runs SplashActivity against the test content server and checks the word-data import into the
 * q_w_d table and which screen follows. On a first start, the rows are fetched from QWD_LINK and
 * WelcomeActivity follows. When rows are already stored, the fetch is skipped and MainActivity
 * follows once FirstTimeOpened is false. A failed fetch shows a toast and keeps the splash open,
 * while a row missing a key shows an error toast but still moves on with no rows stored.
 */
package quran.taj.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import contentserver.ContentServer;
import quran.taj.surahyaseen.Activities.MainActivity;
import quran.taj.surahyaseen.Activities.SplashActivity;
import quran.taj.surahyaseen.Activities.WelcomeActivity;
import quran.taj.surahyaseen.DataBase.DatabaseHelper;
import quran.taj.surahyaseen.constants.Constants;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {

    @Test
    public void firstStartImportsWordDataThenOpensWelcome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the splash to finish", splash::isFinishing);
        startNext(WelcomeActivity.class);
        // The server's word data yields 12 rows.
        assertEquals(12, new DatabaseHelper(app).getQWDCount());
    }

    @Test
    public void storedRowsSkipTheFetchAndOpenHomeAfterFirstStart() throws Exception {
        ContentValues row = new ContentValues();
        row.put("page_id", "1");
        // One stored row is enough to skip the fetch.
        new DatabaseHelper(app).getWritableDatabase().insert("q_w_d", null, row);
        prefs().setBoolean(Constants.FirstTimeOpened, false);
        // A link that would fail shows that no fetch happens; the count stays at the one inserted
        // row.
        Constants.QWD_LINK = server.baseUrl() + "/missing";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the splash to finish", splash::isFinishing);
        startNext(MainActivity.class);
        assertEquals(1, new DatabaseHelper(app).getQWDCount());
    }

    @Test
    public void failedFetchShowsConnectionProblemAndStays() throws Exception {
        Constants.QWD_LINK = server.baseUrl() + "/missing";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForToast("Connection Problem");
        idle(2000);
        // The splash is still open after the idle, so it does not move on after the failure.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void rowMissingAKeyShowsTheErrorAndGoesOn() throws Exception {
        File dir = Files.createTempDirectory("qwd").toFile();
        // Copies the shared data folder so that only qwd.json differs and every other file is
        // still served.
        for (File f : DATA.listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        // The single row has just two keys, so a key the import needs is missing.
        Files.writeString(new File(dir, "qwd.json").toPath(), "[{\"Optical_Id\":\"1\",\"WORDBYWORD\":\"w.wav\"}]");
        ContentServer bad = ContentServer.start(dir);
        try {
            // The finally block stops this extra server even when an assertion fails.
            Constants.QWD_LINK = bad.baseUrl() + "/crm_api/web_api.php";
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitForToast("Error: ");
            waitFor("the splash to finish", splash::isFinishing);
            startNext(WelcomeActivity.class);
            assertEquals(0, new DatabaseHelper(app).getQWDCount());
        } finally {
            bad.stop();
        }
    }
}
