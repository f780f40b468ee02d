/*
 * Base class for the Robolectric tests, sharing one content server per test class. Before each
 * test it rewrites the download URLs in Constants to that server and registers Picasso's provider;
 * after each test it clears the SharedPrefManager and Picasso singletons. Robolectric only records
 * started activities and services, so the helpers take each recorded intent and run it by hand.
 * importWordData and downloadContent chain these helpers into the app's first start and its
 * content download.
 */
package quran.taj.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;
import quran.taj.surahyaseen.Activities.ManagerActivity;
import quran.taj.surahyaseen.Activities.SplashActivity;
import quran.taj.surahyaseen.DataBase.SharedPrefManager;
import quran.taj.surahyaseen.constants.Constants;
import quran.taj.surahyaseen.services.DownloadService;
import smartdevelop.ir.eram.showcaseviewlib.GuideView;

/**
 * The host's part for the tests and the start: the content server stand-in on 127.0.0.1 with
 * Constants' URLs pointed at it, Picasso's provider, started activities and services, the looper.
 */
public abstract class AppTestBase {
    /**
     * Resolved against the test working directory.
     */
    protected static final File DATA = new File("stubs/contentserver/data");
    protected static ContentServer server;
    protected Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start(DATA);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUpHost() {
        // Run before every test; the rewrite is repeatable because each call replaces whatever
        // host the URL holds.
        pointConstantsAt(server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // Registering the provider gives Picasso a context, so Picasso.get() works inside
        // activities and fragments.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void resetSingletons() throws Exception {
        // Clears both static singletons by reflection; without this the next test would read the
        // previous test's preferences and Picasso instance.
        for (Field f : new Field[]{SharedPrefManager.class.getDeclaredField("mInstance"), Picasso.class.getDeclaredField("singleton")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * The order here must match the assignments in pointConstantsAt, which write url[0] to url[5]
     * back in this order.
     */
    private static final String[] URLS = {Constants.QWD_LINK, Constants.QMA_LINK, Constants.bookZipDownloadUrlZub,
            Constants.Qari1ZipDownloadUrlZub, Constants.WBWZipDownloadUrlZub, Constants.Trans1ZipDownloadUrlZub};

    /** Keeps each URL's path as Constants first built it and swaps its host for the server's. */
    protected static void pointConstantsAt(String base) {
        String[] url = new String[URLS.length];
        for (int i = 0; i < URLS.length; i++) {
            url[i] = URLS[i].replaceFirst("^https?://[^/]+", base);
        }
        Constants.QWD_LINK = url[0];
        Constants.QMA_LINK = url[1];
        Constants.bookZipDownloadUrlZub = url[2];
        Constants.Qari1ZipDownloadUrlZub = url[3];
        Constants.WBWZipDownloadUrlZub = url[4];
        Constants.Trans1ZipDownloadUrlZub = url[5];
    }

    protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Gives up after 20 seconds; each pass runs 10 ms of main-looper work so posted callbacks
        // fire, then sleeps 5 ms so background threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void waitForToast(String start) throws InterruptedException {
        // Only the latest toast is checked, so a matching toast followed by another one is missed.
        waitFor("toast " + start, () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(start));
    }

    protected Intent nextStarted() {
        // Each call removes the intent it returns; with none left Robolectric returns null.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the activity the app asked for, as Android would, after checking which it is. */
    protected <T extends Activity> T startNext(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start, resume and making it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the DownloadService the app started, as Android would. */
    protected void runStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Flags 0 and start id 1 stand for a first, ordinary start command.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    /** The guide overlay the activity shows, or null. */
    protected static GuideView findGuide(Activity activity) {
        // Only direct children of the decor view are searched; a guide nested deeper is not found.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideView) {
                return (GuideView) decor.getChildAt(i);
            }
        }
        return null;
    }

    protected SharedPrefManager prefs() {
        return SharedPrefManager.getmInstance(app);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** The first start: the splash imports the word data and leaves for its next screen. */
    protected void importWordData() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash only finishes after its work completes, so this waits instead of idling for a
        // fixed time.
        waitFor("the splash to finish", splash::isFinishing);
        // Drops the splash's started intent so later nextStarted calls see only what follows.
        nextStarted();
    }

    /** Clicks a download button of Settings and runs the download until its path is stored. */
    protected void download(ManagerActivity manager, int button, String key) throws InterruptedException {
        click(manager, button);
        runStartedService();
        // Done once the service has stored a non-empty path under the given key.
        waitFor(key + " audio", () -> !prefs().getString(key, "").isEmpty());
    }

    /** Downloads the content archive and the first reciter from Settings. */
    protected void downloadContent() throws InterruptedException {
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        // One click queues two downloads, archive then first reciter; each runStartedService call
        // takes one recorded service intent, so the order matters.
        click(manager, R.id.btn_download_content);
        runStartedService();
        waitFor("the content archive", () -> prefs().getBoolean(Constants.bookDownloadedZub, false));
        runStartedService();
        waitFor("the first reciter", () -> !prefs().getString(Constants.qari1, "").isEmpty());
    }
}
