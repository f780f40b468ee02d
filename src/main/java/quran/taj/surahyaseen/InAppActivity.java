/*
 * Each button makes a new AdsManagerZub, which connects, opens the purchase screen and records the
 * result by itself. The instance is not kept: the application context serves its toasts and
 * preferences, and this activity is the host for the purchase screen.
 */
package quran.taj.surahyaseen;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Offers the yearly and lifetime ad-removal purchases.
 */
public class InAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app);
    }

    public void foryearInApp(View view) {
        new AdsManagerZub(getApplicationContext(), this, false);
    }

    public void lifetimeInApp(View view) {
        new AdsManagerZub(getApplicationContext(), this, true);
    }
}
