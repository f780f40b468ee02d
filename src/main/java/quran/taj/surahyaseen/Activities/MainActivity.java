/*
 * Serves as the home screen. Shortly after launch it reveals the main button panel and title with
 * a grow-and-fade animation, and a little later shows a remove-ads panel to users who still see
 * ads. The learn and start buttons open LearnActivity only once the content-downloaded flag in
 * shared preferences is set; otherwise a guide bubble points at the settings button, which opens
 * ManagerActivity. Other buttons open store pages, a share chooser or the two remove-ads purchase
 * options. The learn button resumes at the last page LearnActivity saved.
 */
package quran.taj.surahyaseen.Activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import quran.taj.surahyaseen.AdsManagerZub;
import quran.taj.surahyaseen.DataBase.DatabaseHelper;
import quran.taj.surahyaseen.DataBase.SharedPrefManager;
import quran.taj.surahyaseen.R;
import quran.taj.surahyaseen.constants.Constants;
import quran.taj.surahyaseen.utils.LocaleHelper;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;

public class MainActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before gotoMain reveals the buttons. The in-app panel follows at 1300
     * ms, after the 400 ms button animation started at 500 ms has ended.
     */
    private static final int SPLASH_TIME_OUT = 500;
    Button learnBtn, quranButton, startBtn, bookmarkBtn, removeAdsLifeBtn, removeAdsYearBtn;
    ImageView settingBtn;
    DatabaseHelper db;
    TextView title, quran_2, removeAdsTitle,languageTitle;
    LinearLayout linearLayout, inappPanel;
    AdsManagerZub adsManagerZub;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = new DatabaseHelper(this);
        changeStatusBarColor();

        languageTitle = findViewById(R.id.language_title_home);
        bookmarkBtn = findViewById(R.id.bookmark_btn_Home);
        settingBtn = findViewById(R.id.setting_btn_Home);
        learnBtn = findViewById(R.id.learn_btn_Home);
        startBtn = findViewById(R.id.start_btn_Home);
        linearLayout = findViewById(R.id.btns_pannel_layout_home);
        title = findViewById(R.id.all_rights_title);
        removeAdsYearBtn = findViewById(R.id.forYearBtn);
        removeAdsLifeBtn = findViewById(R.id.lifeTimeBtn);
        inappPanel = findViewById(R.id.inAppPanel);
        removeAdsTitle = findViewById(R.id.removeAds_title_Home);
        Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        Animation fadeOutText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_text);

        // The Quran button and the remove-ads title start their fade animations immediately,
        // independent of the delayed reveals.
        quranButton = findViewById(R.id.quranBtn_home);
        quranButton.startAnimation(fadeOut);
        removeAdsTitle.startAnimation(fadeOutText);

        // With ads already removed ("1") the panel is hidden up front. callInApp reveals it only
        // for "0", so any other stored value leaves the layout's own visibility.
        if (SharedPrefManager.getmInstance(getApplicationContext()).getKeyRemoveAds().equals("1")) {
            inappPanel.setVisibility(View.GONE);
        }
        initialize();
        // Handlers created here post to the main thread, so both delayed reveals touch views on
        // the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                gotoMain();
            }
        }, SPLASH_TIME_OUT);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                callInApp();
            }
        }, 1300);


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initialize() {
        // Requests the "en" locale through LocaleHelper before the delayed reveals run.
        LocaleHelper.setLocale(this, "en").getResources();
    }

    /**
     * Each view starts at alpha 0 and scale 0 and grows to full size, over 400 ms for the button
     * panel and 350 ms for the title.
     */
    private void gotoMain() {
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setAlpha(0f);
        linearLayout.setScaleX(0f);
        linearLayout.setScaleY(0f);
        linearLayout.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(400)
                .start();
        title.setVisibility(View.VISIBLE);
        title.setAlpha(0f);
        title.setScaleX(0f);
        title.setScaleY(0f);
        title.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(350)
                .start();
    }

    /**
     * Reveals the purchase panel with the same grow-in effect over 450 ms, only while ads are
     * still enabled.
     */
    private void callInApp() {
        if (SharedPrefManager.getmInstance(getApplicationContext()).getKeyRemoveAds().equals("0")) {
            inappPanel.setVisibility(View.VISIBLE);
            inappPanel.setAlpha(0f);
            inappPanel.setScaleX(0f);
            inappPanel.setScaleY(0f);
            inappPanel.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(450)
                    .start();
        }
    }

    /**
     * Unlike LearnActivity's version, the two flag calls are not gated by API level; only the
     * colour call is.
     */
    void changeStatusBarColor() {
        Window window = getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.tcl_color));
        }

    }

    public void onLearnBtn(View view) {
        // Until the content-downloaded flag is true (false when unset), the user is pointed to
        // settings instead; the bubble is dismissed when its target view is tapped.
        if (!SharedPrefManager.getmInstance(this).getBoolean(Constants.bookDownloadedZub, false)) {

            GuideView mGuideView = new GuideView.Builder(this)
                    .setTitle("Download Contents")
                    .setContentText("Download contents to continue using the application.")
                    .setTargetView(settingBtn)
                    .setDismissType(DismissType.targetView)
                    .setGuideListener(dismissedView -> {
                        // do nothing
                    })
                    .build();
            mGuideView.show();

        } else {
            Intent i = new Intent(getApplicationContext(), LearnActivity.class);
            String lastReadPage;
            // Resumes at the page LearnActivity last saved, or page 1 on first use.
            lastReadPage = SharedPrefManager.getmInstance(getApplicationContext()).getString(Constants.bookCurrentPage, "1");
            i.putExtra("PAGE_NO", lastReadPage);
            startActivity(i);
        }
    }

    /**
     * Same gate as onLearnBtn, but always opens page 1 without touching the saved page, which
     * changes only when the user turns a page.
     */
    public void onStartBtn(View view) {
        if (!SharedPrefManager.getmInstance(this).getBoolean(Constants.bookDownloadedZub, false)) {
            GuideView mGuideView = new GuideView.Builder(this)
                    .setTitle("Download Contents")
                    .setContentText("Download contents to continue using the application.")
                    .setTargetView(settingBtn)
                    .setDismissType(DismissType.targetView)
                    .setGuideListener(dismissedView -> {
                        //do nothing
                    })
                    .build();
            mGuideView.show();

        } else {
            Intent i = new Intent(getApplicationContext(), LearnActivity.class);
            i.putExtra("PAGE_NO", "1");
            startActivity(i);
        }
    }

    public void onSettingBtn(View view) {
        startActivity(new Intent(getApplicationContext(), ManagerActivity.class));
    }

    public void onBookmarkBtn(View view) {

    }

    /**
     * Opens the developer's store listing; if no app can handle that link, it falls back to this
     * app's own listing.
     */
    public void onMoreAppsBtn(View view) {
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Opens this app's store listing using the runtime package name.
     */
    public void onRateUsBtn(View view) {
        String packageName = getPackageName();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }

    /**
     * Asks for confirmation first, and "No" only dismisses the dialog. On "Yes" it builds a
     * plain-text share chooser whose link uses a hard-coded package name rather than
     * getPackageName(); any failure is shown in a toast.
     */
    public void onShareBtn(View view) {

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Confirmation");
        alert.setMessage("Want to share This app with your beloved ones?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");

                    sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                            "Surah Yaseen");
                    sendIntent
                            .putExtra(
                                    Intent.EXTRA_TEXT,
                                    "\nPlease download the Surah Yaseen App. \n"
                                            + "https://play.google.com/store/apps/details?id="
                                            + "quran.taj.surahyaseen" + "");
                    startActivity(Intent.createChooser(sendIntent,
                            "Please Select"));
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "Share"+e.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        alert.setNegativeButton("No", null);
        alert.show();
    }

    /**
     * The two purchase buttons differ only in the flag passed to AdsManagerZub, false here and
     * true for lifetime; the instance is kept in adsManagerZub.
     */
    public void foryearInApp(View view) {
        adsManagerZub = new AdsManagerZub(getApplicationContext(), this,false);

    }

    public void lifetimeInApp(View view) {
        adsManagerZub = new AdsManagerZub(getApplicationContext(), this,true);

    }
}
