/*
 * Routes on the PAGE_STATUS extra: "contact" and "about" open the information screen with the same
 * extra, "buyproducts" opens the purchase screen, and "moreapps" opens a store listing. Any other
 * value, including a missing extra, opens nothing.
 */
package quran.taj.surahyaseen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import quran.taj.surahyaseen.Activities.information;

/**
 * Has no screen of its own: opens what the "PAGE_STATUS" extra names, then finishes.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pageStatus = getIntent().getStringExtra("PAGE_STATUS");
        // The status is forwarded unchanged, so information decides which section to show.
        if ("contact".equals(pageStatus) || "about".equals(pageStatus)) {
            Intent i = new Intent(this, information.class);
            i.putExtra("PAGE_STATUS", pageStatus);
            startActivity(i);
        } else if ("buyproducts".equals(pageStatus)) {
            startActivity(new Intent(this, InAppActivity.class));
        } else if ("moreapps".equals(pageStatus)) {
            // When no installed app can view the developer page, the store page for this app's own
            // package is opened instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
        // Runs for every status, so this activity never stays on screen.
        finish();
    }
}
