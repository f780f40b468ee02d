/*
 * Serves as a runnable demonstration rather than a check: it asserts nothing and fails only
 * through an exception. The screen the splash started is rebuilt from the class name in its intent
 * and given two wall-clock seconds to settle. The test then prints the imported row count, the
 * class name and the visible texts, and draws the decor view into a bitmap.
 */
package quran.taj.surahyaseen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import quran.taj.surahyaseen.Activities.SplashActivity;
import quran.taj.surahyaseen.DataBase.DatabaseHelper;

/**
 * The start (README): launches the app at SplashActivity as a user's first start would, runs the
 * looper until the app settles on its next screen, prints it and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the splash to leave", splash::isFinishing);
        Intent intent = nextStarted();
        // The class comes from the started intent's component, so whichever screen the splash
        // chose is built, with that same intent.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        long settled = System.currentTimeMillis() + 2000;
        // The condition reads wall-clock time, so the wait ends only after two real seconds,
        // whatever the looper clock does.
        waitFor("the screen to settle", () -> System.currentTimeMillis() > settled);
        View root = screen.getWindow().getDecorView();
        System.out.println("Word data rows imported: " + new DatabaseHelper(screen).getQWDCount());
        System.out.println("Showing: " + screen.getClass().getName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, and a zero width or height would make
        // createBitmap throw. NATIVE graphics mode makes the drawing render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream fails to open if the
        // target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor, so a hidden view and everything under it are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Recurses depth-first in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
