package quran.taj.surahyaseen.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import quran.taj.surahyaseen.DataBase.SharedPrefManager;
import quran.taj.surahyaseen.R;
import quran.taj.surahyaseen.constants.Constants;

/**
 * Shown on the first launch only; its continue button leads to the home screen.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }

    public void onContinueBtn(View view) {
        // Cleared here so SplashActivity opens MainActivity directly from now on.
        SharedPrefManager.getmInstance(getApplicationContext()).setBoolean(Constants.FirstTimeOpened, false);
        startActivity(new Intent(this, MainActivity.class));
        // Finished so that Back from MainActivity leaves the app instead of returning to the
        // welcome screen.
        finish();
    }
}
