package quran.taj.surahyaseen.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import quran.taj.surahyaseen.DataBase.SharedPrefManager;
import quran.taj.surahyaseen.InAppActivity;
import quran.taj.surahyaseen.R;
import quran.taj.surahyaseen.SettingActivity;
import quran.taj.surahyaseen.constants.Constants;

public class information extends AppCompatActivity {

    LinearLayout aboutLO;
    LinearLayout contactLO;
    LinearLayout crLO;
    String pageStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        Toolbar toolbar = findViewById(R.id.toolbar_zub);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.drawable.gradient_bg);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A tap on the arrow simply finishes this activity instead of navigating to a declared
        // parent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView searchIcon = findViewById(R.id.search_toolbar);
        ImageView bookmarkIcon = findViewById(R.id.bookmark_toolbar);
        // GONE rather than INVISIBLE, so the unused icons take no toolbar space.
        searchIcon.setVisibility(View.GONE);
        bookmarkIcon.setVisibility(View.GONE);

        changeStatusBarColor();


        // Any exception in this block is swallowed so the page still shows; for example, if
        // getKeyRemoveAds returns null, equals throws, and both the banner and InAppActivity are
        // skipped.
        try {
            if (SharedPrefManager.getmInstance(getApplicationContext()).getKeyRemoveAds().equals("0")) {
                loadBanner();
                // InAppActivity is started every time this screen is created while the key is "0".
                Intent i = new Intent(getApplicationContext(), InAppActivity.class);
                startActivity(i);
            }

        } catch (Exception e) {

        }


        this.aboutLO = findViewById(R.id.aboutus);
        this.contactLO = findViewById(R.id.contactus);
        this.crLO = findViewById(R.id.copyright_layout);

        // Without extras, none of the three sections is made visible here, so they keep the
        // visibility set in the layout.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Precondition: when extras are present they must carry PAGE_STATUS, because a null
            // pageStatus makes the equals call below throw outside any try.
            this.pageStatus = extras.getString("PAGE_STATUS");
            // Any other value, such as "buyproducts", matches no branch and leaves every section
            // unchanged.
            if (this.pageStatus.equals("contact")) {
                this.contactLO.setVisibility(View.VISIBLE);
            } else if (this.pageStatus.equals("about")) {
                this.aboutLO.setVisibility(View.VISIBLE);
            } else if (this.pageStatus.equals("copyright")) {
                this.crLO.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * this method is to load banner
     */
    private void loadBanner() {
        // Assigns the field declared further down, which onDestroy later releases.
        adView =
                new AdView(this, Constants.ad_banner_id, AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The view is placed in its container before loadAd is called.
        adContainer.addView(adView);
        // Every callback is empty, so load errors and clicks have no effect on this screen.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        adView.loadAd();
    }

    /**
     * Stays null unless loadBanner ran, which is why onDestroy checks it before destroying.
     */
    private AdView adView;

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_copyright) {
            Intent intentCR = new Intent(this, information.class);
            intentCR.putExtra("PAGE_STATUS", "copyright");
            startActivity(intentCR);
        }

        if (id == R.id.action_buy) {

            Intent intentBP = new Intent(this, SettingActivity.class);
            intentBP.putExtra("PAGE_STATUS", "buyproducts");
            startActivity(intentBP);

        }

        if (id == R.id.action_more) {

            Intent intentMA = new Intent(this, SettingActivity.class);
            intentMA.putExtra("PAGE_STATUS", "moreapps");
            startActivity(intentMA);

        }

        if (id == R.id.action_contactus) {
            Intent intentCU = new Intent(this, SettingActivity.class);
            intentCU.putExtra("PAGE_STATUS", "contact");
            startActivity(intentCU);
        }
        if (id == R.id.action_aboutus) {
            Intent intentAU = new Intent(this, SettingActivity.class);
            intentAU.putExtra("PAGE_STATUS", "about");
            startActivity(intentAU);
        }

        // Sharing happens only through the positive button; the negative button has no listener
        // and just closes the dialog.
        if (id == R.id.action_share) {
            AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
            helpBuilder.setTitle(R.string.text_option_confirmation);
            helpBuilder.setMessage(R.string.text_option_shareasking);
            helpBuilder.setPositiveButton(R.string.text_yes,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.text_title_app));
                                // The body is the share message string followed by the app's store
                                // page address, with blank lines around both.
                                String shareBody = "\n" + getString(R.string.text_option_sharemessage) + "\n\n" +
                                        "https://play.google.com/store/apps/details?id=" + "quran.taj.surahyaseen" + "\n\n";
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(sharingIntent, getString(R.string.text_option_sharechooser)));
                            } catch (Exception e) {
                                // If the chooser cannot be started, a short toast is shown instead
                                // of letting the exception escape.
                                Toast.makeText(

                                        information.this,

                                        "تجویز",

                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            helpBuilder.setNegativeButton(R.string.text_no, null);
            helpBuilder.show();

        }

        // Reached after every branch, so handled items still return whatever the default handling
        // returns.
        return super.onOptionsItemSelected(item);
    }

    /**
     * this method is to change color of status bar
     */
    void changeStatusBarColor() {
        Window window = getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // setStatusBarColor exists only from API 21; on older versions the flags are set but the
        // color stays unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.tcl_color));
        }
    }
}
