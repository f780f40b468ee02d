/*
 * Shows one page of learning content at a time in a swappable fragment, lets the user step through
 * pages, and plays locally stored recitation audio for a full verse or a single word. The current
 * page lives in pgNo as a string. The next and previous handlers replace the fragment and write
 * that page to shared preferences, where the home screen reads it back to resume. Audio mode,
 * reciter and folder paths also come from shared preferences. Each playback request discards the
 * current MediaPlayer and builds a new one, which starts in onPrepared once asynchronous
 * preparation finishes. A banner ad is loaded only when the stored remove-ads flag is "0".
 */
package quran.taj.surahyaseen.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.io.IOException;

import quran.taj.surahyaseen.DataBase.SharedPrefManager;
import quran.taj.surahyaseen.Fragments.LearnFragment;
import quran.taj.surahyaseen.R;
import quran.taj.surahyaseen.constants.Constants;

public class LearnActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener {
    private MediaPlayer mediaPlayer;
    /**
     * Current page number, kept as text because it arrives as a string extra and is saved as a
     * string preference; it is parsed to an int each time a page button is pressed.
     */
    String pgNo = "1";
    /**
     * Upper bound for the page buttons; valid pages run from 1 to this value inclusive.
     */
    int totalPages = Constants.totalPages;
    /**
     * Filled in by playFullAyah on each call; the translation folder has to be a field because the
     * completion callback reads it after playFullAyah has returned.
     */
    String selectedAudioMode = "";
    String selectedQari = "";
    String audioDirectoryPath="";
    String audioDirectoryPath2="";
    String audioCodeTrans="";
     /* for fb banner */
     private AdView adView;
    /**
     * Holds only the first page's fragment; page changes create new fragments without updating
     * this field.
     */
    Fragment fragment ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);
        mediaPlayer = new MediaPlayer();
        changeStatusBarColor();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both home-screen buttons pass PAGE_NO as a string, either the saved page or "1".
            pgNo = extras.getString("PAGE_NO");
        }
        else{
            pgNo = "1";
        }
        // Any failure while reading the remove-ads flag is swallowed, so the screen still opens,
        // just without a banner.
        try{
            if(SharedPrefManager.getmInstance(getApplicationContext()).getKeyRemoveAds().equals("0")){
                loadBanner();
            }
        }
        catch (Exception e) {

        }
          // replace() keeps a single page fragment in the container at a time.
          fragment = new LearnFragment(pgNo);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_learn,fragment).commit();

        RadioGroup radioGroup = findViewById(R.id.audioType_rg_learn);
        // The listener is registered before the saved choice is applied below, so that
        // radioGroup.check call can also fire it and write the same value back; after that, each
        // tap stores the chosen mode under Constants.isfullAyah.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId){
                    case R.id.fa_rb_learn:
                        SharedPrefManager.getmInstance(getApplicationContext()).setBoolean(Constants.isfullAyah,true);
                        break;
                    case R.id.wbw_rb_learn:
                        SharedPrefManager.getmInstance(getApplicationContext()).setBoolean(Constants.isfullAyah,false);
                        break;
                }
            }
        });
        // Full-verse mode is the default when nothing has been saved yet.
        boolean isFullAyahEnable = SharedPrefManager.getmInstance(getApplicationContext()).getBoolean(Constants.isfullAyah,true);
        if(isFullAyahEnable){
            radioGroup.check(R.id.fa_rb_learn);
        }
        else{
            radioGroup.check(R.id.wbw_rb_learn);
        }
    }
    /**
     * Creates a 50-high banner, attaches it to banner_container and requests an ad; the listener
     * callbacks take no action, so load errors are ignored. The view is kept in adView so
     * onDestroy can destroy it.
     */
    private void loadBanner() {
        adView = new AdView(this, Constants.ad_banner_id, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

        });
        adView.loadAd();
    }
    /**
     * The KitKat and Lollipop checks limit each window call to the API level that introduced it;
     * below Lollipop the status bar keeps its default colour.
     */
    void changeStatusBarColor() {
        Window window = getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

// finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.tcl_color));
        }

    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Advances one page only while the current page is below totalPages. For example, if
     * totalPages were 20, "5" becomes "6" and the fragment for page 6 replaces the current one,
     * while on page 20 the button does nothing. The new page is saved so the home screen's learn
     * button resumes there.
     */
    public void nextPageBtn(View view) {
        int pNo = Integer.parseInt(pgNo);
        if(pNo>=1 && pNo<totalPages){
            // pNo is incremented first and its new value is converted back into the string field.
            pgNo = String.valueOf(pNo+=1);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_learn,new LearnFragment(pgNo)).commit();
            saveReadingPage(pgNo);
        }
    }

    /**
     * Mirror of nextPageBtn: goes back only when above page 1, so page "2" becomes "1" and page 1
     * stays put; the result is saved the same way.
     */
    public void prevPageBtn(View view) {
        int pNo = Integer.parseInt(pgNo);
        if(pNo>1 && pNo<=totalPages){
            pgNo = String.valueOf(pNo-=1);
           getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_learn,new LearnFragment(pgNo)).commit();
           saveReadingPage(pgNo);
        }
    }

    public void openSetting(View view) {
        startActivity(new Intent(getApplicationContext(), ManagerActivity.class));
    }
    /**
     * Persists the page under bookCurrentPage, the key MainActivity.onLearnBtn reads to reopen the
     * last page.
     */
    private void saveReadingPage(String pn){
        SharedPrefManager.getmInstance(getApplicationContext()).setString(Constants.bookCurrentPage,pn);
    }

    @Override
    protected void onDestroy() {
        // Stops playback so audio does not continue after the screen is gone, then releases the
        // player.
        if(mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        // fb ad
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * code for fullAyah
     */
    public void playFullAyah(String audioCode) {
        // Looks up audioCode as a file name inside the folder chosen by the saved audio mode. That
        // is the selected reciter's folder for Arabic only, the translation folder for translation
        // only, or both in sequence with Arabic first. When the file is absent nothing plays and
        // no message is shown; any exception is printed and swallowed.
        try {
            // Each call starts from a fresh MediaPlayer so a new request replaces any audio
            // already playing; the old player is released either way.
            if (mediaPlayer.isPlaying()){
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }else {
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }
            // Defaults are Arabic only and the first reciter. The reciter value is itself used as
            // a preference key, whose stored value is that reciter's folder path.
            selectedAudioMode = SharedPrefManager.getmInstance(getApplicationContext()).getString(Constants.AudioModeSelected,Constants.onlyArabic);
            selectedQari = SharedPrefManager.getmInstance(getApplicationContext()).getString(Constants.selectedQari, Constants.qari1);
          // A mode matching none of the three branches leaves audioDirectoryPath at whatever the
          // previous call set.
          if(selectedAudioMode.equals(Constants.onlyArabic)) {
              audioDirectoryPath = SharedPrefManager.getmInstance(getApplicationContext()).getString(selectedQari, "");
          }
          else if(selectedAudioMode.equals(Constants.onlyTrans)){
              audioDirectoryPath = SharedPrefManager.getmInstance(getApplicationContext()).getString(Constants.Trans1_fileName, "");
          }
          else if(selectedAudioMode.equals(Constants.bothArabicTrans)){
              audioDirectoryPath = SharedPrefManager.getmInstance(getApplicationContext()).getString(selectedQari, "");
              audioDirectoryPath2 = SharedPrefManager.getmInstance(getApplicationContext()).getString(Constants.Trans1_fileName, "");
              audioCodeTrans = audioCode;
          }
            // For example, folder "a/b" and code "c.mp3" give the path "a/b/c.mp3".
            File audioFile = new File(audioDirectoryPath + File.separator + audioCode);
            if (audioFile.exists()) {
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setDataSource(audioFile.getPath());
                // Preparation is asynchronous and playback starts from onPrepared, so this call
                // returns before any audio is heard.
                mediaPlayer.prepareAsync();
                if(selectedAudioMode.equals(Constants.bothArabicTrans)) {
                    // play the translation once the Arabic recitation has finished
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {

                            File transFile = new File(audioDirectoryPath2 + File.separator + audioCode);
                            if (transFile.exists()) {
                                try {
                                    // Both branches release the finished player and replace the
                                    // field, so onDestroy and the next play request act on the
                                    // live player.
                                    if (mediaPlayer.isPlaying()) {
                                        mediaPlayer.stop();
                                        mediaPlayer.release();
                                        mediaPlayer = new MediaPlayer();
                                    } else {
                                        mediaPlayer.release();
                                        mediaPlayer = new MediaPlayer();
                                    }
                                    // This inline listener starts the translation, and the new
                                    // player gets no completion listener, so the chain ends after
                                    // one translation clip.
                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            mp.start();
                                        }
                                    });
                                    mediaPlayer.setDataSource(transFile.getPath());
                                    mediaPlayer.prepareAsync();

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * code for fullword
     */
    public void playFullWord(String audioCode) {
        // Plays one word's clip from the word-by-word folder, using the same replace-the-player
        // pattern as playFullAyah; unlike it, a missing file shows a short toast.
        try {
            if (mediaPlayer.isPlaying()){

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }else {
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }
            // This local variable shadows the field of the same name, so word playback leaves the
            // full-verse folder untouched.
            String audioDirectoryPath = SharedPrefManager.getmInstance(getApplicationContext()).getString(Constants.WBW_fileName, "");
            File audioFile = new File(audioDirectoryPath + File.separator + audioCode);
            if (audioFile.exists()) {
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setDataSource(audioFile.getPath());
                mediaPlayer.prepareAsync();
            }else {
                Toast.makeText(this, "Not exist", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared prepared callback for the players built in playFullAyah and playFullWord; starting
     * waits until here because a MediaPlayer cannot start before preparation completes.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
