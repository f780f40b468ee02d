/*
 * Lets the user download the book contents and audio packs, choose a reciter, and choose between
 * full-ayah and word-by-word playback and an Arabic, translation or combined audio mode. A
 * download button, or a public download method, starts DownloadService with a ResultReceiver. When
 * the receiver sees progress 100 it starts an AsyncTask that extracts the zip under the app's
 * files directory and then writes preference markers. The first content download chains into the
 * default reciter's audio, and that audio's success closes the activity. State is shared through
 * SharedPrefManager keys and the single mProgressDialog field, which each stage replaces with a
 * fresh dialog.
 */
package quran.taj.surahyaseen.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import quran.taj.surahyaseen.Adapters.ItemNameAdapter;
import quran.taj.surahyaseen.Adapters.ItemTransAdapter;
import quran.taj.surahyaseen.Adapters.ItemsAdapter;
import quran.taj.surahyaseen.DataBase.Data.ItemsModel;
import quran.taj.surahyaseen.DataBase.SharedPrefManager;
import quran.taj.surahyaseen.R;
import quran.taj.surahyaseen.constants.Constants;
import quran.taj.surahyaseen.services.DownloadService;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;

/**
 * Implements the adapter click interface only to have an onMyClick to pass around; the
 * word-by-word and translation adapters receive it as a method reference.
 */
public class ManagerActivity extends AppCompatActivity implements ItemsAdapter.OnMyOwnClickListener {
    RadioGroup rg;
    ArrayList<ItemsModel> qariArrayList, wbwQariArrayList;
    RecyclerView recyclerView, recyclerViewWBW, recyclerViewTrans;
    ItemNameAdapter adapterWBW;
    ItemTransAdapter adapterTrans;
    ArrayList<ItemsModel> transArrayList;
    ItemsAdapter adapter;
    /**
     * Shared by every download and unzip stage. Each stage assigns a new dialog here, so receivers
     * and tasks always act on whichever dialog was created last.
     */
    ProgressDialog mProgressDialog;
    Button btn_download_content, btn_download_audio, btn_download_audio_wbw, btn_download_audio_trans, onlyArabicBtn, onlyTransBtn, bothArabicTransBtn;
    /**
     * Hold values read from preferences. An empty string means the matching pack has not been
     * extracted yet.
     */
    String isAudioDownloaded, isWBWDownloaded, isTransDownloaded;
    /**
     * Read once in initialize to decide whether the content download button is shown.
     */
    boolean isContentsDownloaded;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);
        Toolbar toolbar = findViewById(R.id.toolbar_zub);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.drawable.gradient_bg_2);
        // The action bar cannot be null here because setSupportActionBar was called just above
        // with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow simply closes this screen rather than navigating to a
                // parent.
                finish();
            }
        });
        changeStatusBarColor();
        // The banner loads only when the remove-ads flag is exactly "0". Any exception while
        // reading the flag or building the ad is swallowed, so initialize still runs.
        try {
            if (SharedPrefManager.getmInstance(getApplicationContext()).getKeyRemoveAds().equals("0")) {
                loadBanner();
            }
        } catch (Exception e) {

        }
        initialize();
    }

    /**
     * Binds views, builds the three horizontal lists and restores the radio state. The radio
     * listener is registered before rg.check, so restoring word-by-word runs that listener's
     * branch too, whenever the restored button differs from the one the layout already checked.
     */
    private void initialize() {
        rg = findViewById(R.id.audioType_rg_learn_manager);
        btn_download_content = findViewById(R.id.btn_download_content);
        btn_download_audio = findViewById(R.id.btn_download_audio);
        btn_download_audio_wbw = findViewById(R.id.btn_download_audio_WBW);
        btn_download_audio_trans = findViewById(R.id.btn_download_audio_trans);
        onlyArabicBtn = findViewById(R.id.only_arabic_btn_manager);
        onlyTransBtn = findViewById(R.id.only_translation_btn_manager);
        bothArabicTransBtn = findViewById(R.id.both_translation_btn_manager);
        qariArrayList = new ArrayList<>();
        // Each item's second argument is the code that getQariCode returns. downloadAudio uses
        // that code both as the preference key and as the zip's base name, so "q1" is looked up
        // under the key "q1".
        qariArrayList.add(new ItemsModel(1, "q1", "Abdul Rahman Al-Sudais", "R.drawable.q1", Constants.Qari1ZipDownloadUrlZub, "", true));
        // This URL is built by appending the file name to Constants.QMA_LINK, while the first item
        // uses a full constant URL.
        qariArrayList.add(new ItemsModel(1, "q2", "Mishary bin Rashid Alafasy", "R.drawable.q2", Constants.QMA_LINK + "q2.zip", "", false));
        adapter = new ItemsAdapter(ManagerActivity.this, qariArrayList, this);
        recyclerView = findViewById(R.id.rv_qari_manager);
        // A span count of 1 with horizontal orientation lays the items out as a single scrolling
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Each list gets its own decoration instance with the same dimension resource, so every
        // item is padded equally on all four sides.
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getApplicationContext(), R.dimen.exercise_value);
        recyclerView.addItemDecoration(itemDecoration);
        //wbw
        wbwQariArrayList = new ArrayList<>();
        // The word-by-word list holds one item. Its code, Constants.WBW_fileName, is the same key
        // that the radio listener and the WBW download button check.
        wbwQariArrayList.add(new ItemsModel(1, Constants.WBW_fileName, "Muhammad Ibrahim", "", Constants.WBWZipDownloadUrlZub, "", true));
        // The adapter's click listener is this activity's onMyClick, which does nothing, so clicks
        // handled through that listener have no effect here.
        adapterWBW = new ItemNameAdapter(ManagerActivity.this, wbwQariArrayList, this::onMyClick);
        recyclerViewWBW = findViewById(R.id.rv_word_manager);
        recyclerViewWBW.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, RecyclerView.HORIZONTAL, false));
        recyclerViewWBW.setAdapter(adapterWBW);
        ItemOffsetDecoration itemDecoration1 = new ItemOffsetDecoration(getApplicationContext(), R.dimen.exercise_value);
        recyclerViewWBW.addItemDecoration(itemDecoration1);
        transArrayList = new ArrayList<>();
        transArrayList.add(new ItemsModel(1, Constants.Trans1_fileName, "Dr. Muhammad Din", "", Constants.Trans1ZipDownloadUrlZub, "", true));
        adapterTrans = new ItemTransAdapter(ManagerActivity.this, transArrayList, this::onMyClick);
        recyclerViewTrans = findViewById(R.id.rv_trans_manager);
        recyclerViewTrans.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, RecyclerView.HORIZONTAL, false));
        recyclerViewTrans.setAdapter(adapterTrans);
        ItemOffsetDecoration itemDecoration2 = new ItemOffsetDecoration(getApplicationContext(), R.dimen.exercise_value);
        recyclerViewTrans.addItemDecoration(itemDecoration2);
        // Defaults to false, so on a fresh install the content download button is shown.
        isContentsDownloaded = SharedPrefManager.getmInstance(this).getBoolean(Constants.bookDownloadedZub, false);
        if (!isContentsDownloaded) {
            btn_download_content.setVisibility(View.VISIBLE);
        } else {
            btn_download_content.setVisibility(View.GONE);
        }
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Full-ayah only sets isfullAyah. The stored audio mode is left as it was.
                    case R.id.fa_rb_learn_manager:
                        SharedPrefManager.getmInstance(getApplicationContext()).setBoolean(Constants.isfullAyah, true);
                        break;
                    case R.id.wbw_rb_learn_manager:
                        // Word-by-word needs its own pack. When the marker is empty, a guide
                        // points at the WBW download button and no preference changes, although
                        // the radio stays on word-by-word.
                        isWBWDownloaded = SharedPrefManager.getmInstance(ManagerActivity.this).getString(Constants.WBW_fileName, "");
                        if (isWBWDownloaded.equals("")) {
                            GuideView guideView = new GuideView.Builder(ManagerActivity.this)
                                    .setTitle("Download Audios")
                                    .setContentText("Download translation audios to using this feature.")
                                    .setTargetView(btn_download_audio_wbw)
                                    .setDismissType(DismissType.targetView)
                                    .setGuideListener(view -> {
                                    })
                                    .build();
                            guideView.show();
                        } else {
                            // With the pack present, word-by-word is stored as not full-ayah and
                            // the mode is reset to Arabic-only.
                            SharedPrefManager.getmInstance(getApplicationContext()).setBoolean(Constants.isfullAyah, false);
                            SharedPrefManager.getmInstance(getApplicationContext()).setString(Constants.AudioModeSelected, Constants.onlyArabic);
                        }
                        break;
                }
            }
        });
        // Defaults to true, so with no stored value the full-ayah button is checked.
        if (SharedPrefManager.getmInstance(getApplicationContext()).getBoolean(Constants.isfullAyah, true)) {
            rg.check(R.id.fa_rb_learn_manager);
        } else {
            rg.check(R.id.wbw_rb_learn_manager);
        }
        // updateRadio checks the same radio button again after highlighting the mode buttons. work
        // then shows at most one guide and wires the click listeners.
        updateRadio();
        work();
    }

    /**
     * Builds a 50dp-high banner and adds it to the container before loading. All listener
     * callbacks are empty, so a load error just leaves the container without an ad.
     */
    private void loadBanner() {
        adView = new AdView(this, Constants.ad_banner_id, AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // adView is set only when loadBanner ran, so it may be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Highlights the mode button that matches the stored mode (default Arabic-only) with
     * background_round and gives the others download_shape. Any value that is neither Arabic-only
     * nor translation-only falls to the last branch, so bothArabicTrans, or an unrecognised
     * string, highlights the combined button.
     */
    private void updateRadio() {
        if (SharedPrefManager.getmInstance(getApplicationContext()).getString(Constants.AudioModeSelected, Constants.onlyArabic).equals(Constants.onlyArabic)) {
            onlyArabicBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.background_round));
            onlyTransBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.download_shape));
            bothArabicTransBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.download_shape));
        } else if (SharedPrefManager.getmInstance(getApplicationContext()).getString(Constants.AudioModeSelected, Constants.onlyArabic).equals(Constants.onlyTrans)) {
            onlyArabicBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.download_shape));
            onlyTransBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.background_round));
            bothArabicTransBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.download_shape));
        } else {
            onlyArabicBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.download_shape));
            onlyTransBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.download_shape));
            bothArabicTransBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.background_round));
        }
        // Re-syncs the radio with isfullAyah, because the mode buttons can change that flag
        // independently.
        if (SharedPrefManager.getmInstance(getApplicationContext()).getBoolean(Constants.isfullAyah, true)) {
            rg.check(R.id.fa_rb_learn_manager);
        } else {
            rg.check(R.id.wbw_rb_learn_manager);
        }
    }

    /**
     * Clearing the translucent flag and adding DRAWS_SYSTEM_BAR_BACKGROUNDS are both needed for
     * setStatusBarColor to take visible effect. The API-level checks keep older devices from
     * calling methods they lack.
     */
    void changeStatusBarColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.tcl_color));
        }
    }

    private void work() {
        // Missing content takes priority. The audio guide is considered only once the contents are
        // marked downloaded.
        if (!SharedPrefManager.getmInstance(this).getBoolean(Constants.bookDownloadedZub, false)) {
            GuideView guideView = new GuideView.Builder(this)
                    .setTitle("Download Contents")
                    .setContentText("Download contents to continue using the application.")
                    .setTargetView(btn_download_content)
                    .setDismissType(DismissType.targetView)
                    .setGuideListener(view -> {
                    })
                    .build();
            guideView.show();
        } else if ((isAudioDownloaded = SharedPrefManager.getmInstance(this).getString(Constants.qari1, "")).equals("")) {
            GuideView guideView = new GuideView.Builder(this)
                    .setTitle("Download Audios")
                    .setContentText("Download audios to continue using the application.")
                    .setTargetView(btn_download_audio)
                    .setDismissType(DismissType.targetView)
                    .setGuideListener(view -> {
                    })
                    .build();
            guideView.show();
        }
        btn_download_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes Constants.fileName, but downloadAndOpenBook always fetches
                // Constants.bookZipDownloadUrlZub whatever name is given.
                downloadAndOpenBook(Constants.fileName);
            }
        });
        btn_download_audio_wbw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isQari false means that, after extraction, the word-by-word and translation
                // lists are refreshed and the activity stays open.
                downloadAudio(Constants.WBWZipDownloadUrlZub, Constants.WBW_fileName, false);
            }
        });
        btn_download_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isQari true with Constants.qari1 is the one combination whose successful
                // extraction shows "Welcome" and finishes the activity.
                downloadAudio(Constants.Qari1ZipDownloadUrlZub, Constants.qari1, true);
            }
        });
        btn_download_audio_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadAudio(Constants.Trans1ZipDownloadUrlZub, Constants.Trans1_fileName, false);
            }
        });
        // Arabic-only needs no pack, so it is stored directly. Unlike the other two modes, it
        // leaves isfullAyah and the radio untouched.
        onlyArabicBtn.setOnClickListener(view -> {
            SharedPrefManager.getmInstance(getApplicationContext()).setString(Constants.AudioModeSelected, Constants.onlyArabic);
            onlyArabicBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.background_round));
            onlyTransBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.download_shape));
            bothArabicTransBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.download_shape));
            adapter.notifyDataSetChanged();
            adapterWBW.notifyDataSetChanged();
            adapterTrans.notifyDataSetChanged();
        });
        onlyTransBtn.setOnClickListener(view -> {
            // Reuses the isAudioDownloaded field to hold the translation marker. Both
            // translation-based modes are gated on the same Trans1 key.
            isAudioDownloaded = SharedPrefManager.getmInstance(this).getString(Constants.Trans1_fileName, "");
            if (isAudioDownloaded.equals("")) {
                Toast.makeText(this, "Please Download Translation Data", Toast.LENGTH_SHORT).show();
            } else {
                onlyArabicBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.download_shape));
                onlyTransBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.background_round));
                bothArabicTransBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.download_shape));
                // Translation modes play whole ayahs, so the full-ayah radio is checked and
                // isfullAyah forced to true. The radio goes first: leaving word-by-word runs its
                // listener, which stores Arabic-only, so the mode must be written after it.
                rg.check(R.id.fa_rb_learn_manager);
                SharedPrefManager.getmInstance(getApplicationContext()).setString(Constants.AudioModeSelected, Constants.onlyTrans);
                SharedPrefManager.getmInstance(getApplicationContext()).setBoolean(Constants.isfullAyah, true);
                adapter.notifyDataSetChanged();
                adapterWBW.notifyDataSetChanged();
                adapterTrans.notifyDataSetChanged();
            }
        });
        // Same flow as translation-only, including checking the radio before the mode is written,
        // but it stores bothArabicTrans.
        bothArabicTransBtn.setOnClickListener(view -> {
            isTransDownloaded = SharedPrefManager.getmInstance(this).getString(Constants.Trans1_fileName, "");
            if (isTransDownloaded.equals("")) {
                Toast.makeText(this, "Please Download Translation Data", Toast.LENGTH_SHORT).show();
            } else {
                onlyArabicBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.download_shape));
                onlyTransBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.download_shape));
                bothArabicTransBtn.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.background_round));
                rg.check(R.id.fa_rb_learn_manager);
                SharedPrefManager.getmInstance(getApplicationContext()).setString(Constants.AudioModeSelected, Constants.bothArabicTrans);
                SharedPrefManager.getmInstance(getApplicationContext()).setBoolean(Constants.isfullAyah, true);
                adapter.notifyDataSetChanged();
                adapterWBW.notifyDataSetChanged();
                adapterTrans.notifyDataSetChanged();
            }
        });
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
    }

    /**
     * Choosing a reciter forces full-ayah and saves the item's code as selectedQari. The audio
     * mode is not changed.
     */
    public void selectQari(int pos, ItemsModel obj) {
        SharedPrefManager.getmInstance(getApplicationContext()).setBoolean(Constants.isfullAyah, true);
        SharedPrefManager.getmInstance(this).setString(Constants.selectedQari, obj.getQariCode());
        SharedPrefManager.getmInstance(this).getString(Constants.selectedQari, Constants.qari1);
        // Rebinds the whole reciter and word-by-word lists. notifyDataSetChanged already covers
        // the single-item notifications before it.
        adapter.notifyItemChanged(pos);
        adapter.notifyDataSetChanged();
        adapterWBW.notifyItemChanged(0);
        adapterWBW.notifyDataSetChanged();
    }

    /**
     * Reciter items are downloaded with isQari true. If that pack's marker is already set,
     * downloadAudio opens LearnActivity instead of downloading.
     */
    public void downloadQari(int pos, ItemsModel obj) {
        downloadAudio(obj.getFileDirectoryURL(), obj.getQariCode(), true);
    }

    /**
     * Performs the same preference writes as the radio's word-by-word branch, but without checking
     * that the word-by-word pack exists.
     */
    public void selectQariWBW(int pos, ItemsModel obj) {
        SharedPrefManager.getmInstance(getApplicationContext()).setBoolean(Constants.isfullAyah, false);
        SharedPrefManager.getmInstance(getApplicationContext()).setString(Constants.AudioModeSelected, Constants.onlyArabic);
        adapter.notifyDataSetChanged();
        adapterTrans.notifyDataSetChanged();
        adapterWBW.notifyDataSetChanged();
        Toast.makeText(this, obj.getQariCode() + "_" + obj.getQariName(), Toast.LENGTH_SHORT).show();
    }


    /**
     * Only forces full-ayah; the selected mode and reciter stay as stored.
     */
    public void selectQariTrans(int pos, ItemsModel obj) {
        SharedPrefManager.getmInstance(getApplicationContext()).setBoolean(Constants.isfullAyah, true);
        adapterTrans.notifyDataSetChanged();
        adapterWBW.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        Toast.makeText(this, obj.getQariCode() + "_" + obj.getQariName(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the item's code and name, then downloads with isQari false, so extraction refreshes
     * the word and translation lists instead of the reciter list.
     */
    public void downloadAudioDataFromNameAdapter(int pos, ItemsModel obj) {
        Toast.makeText(this, obj.getQariCode() + "_" + obj.getQariName(), Toast.LENGTH_SHORT).show();
        downloadAudio(obj.getFileDirectoryURL(), obj.getQariCode(), false);
    }

    /**
     * The progress dialog is shown before the check, so both branches must either hand it to the
     * receiver or dismiss it. The extraction step later opens <files dir>/<bookName>.zip and
     * writes the marker under the key bookName. For example, with Constants.qari1 unset the
     * service starts; after success the key holds <files dir>/QMA/<qari1 value>.
     */
    public void downloadAudio(String url, String bookName, boolean isQari) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Downloading data");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Intent intent = new Intent(this, DownloadService.class);
        if (SharedPrefManager.getmInstance(this).getString(bookName, "").equals("")) {
            intent.putExtra("url", url);
            // new Handler() binds to the calling thread's looper. This method is reached from
            // click handlers and onPostExecute, so onReceiveResult runs on the UI thread where the
            // dialog is touched.
            intent.putExtra("receiver", new AudioDownloadReceiver(new Handler(), bookName, isQari));
            intent.putExtra(Constants.BOOOK_NAME, bookName);
            startService(intent);
        } else {
            mProgressDialog.dismiss();
            startBookActivity(bookName);
        }
    }

    /**
     * Gated on the bookDownloadedZub flag rather than a per-name marker. Once the contents are
     * extracted, every later call just opens LearnActivity.
     */
    public void downloadAndOpenBook(String bookName) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Downloading data");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Intent intent = new Intent(this, DownloadService.class);
        if (!SharedPrefManager.getmInstance(this).getBoolean(Constants.bookDownloadedZub, false)) {
            intent.putExtra("url", Constants.bookZipDownloadUrlZub);
            intent.putExtra("receiver", new DownloadReceiver(new Handler(), bookName));
            intent.putExtra(Constants.BOOOK_NAME, bookName);
            startService(intent);
        } else {
            mProgressDialog.dismiss();
            startBookActivity(bookName);
        }
    }

    /**
     * bookName is not used. The page passed on is the stored bookCurrentPage string, defaulting to
     * "1".
     */
    private void startBookActivity(String bookName) {
        startActivity(new Intent(getApplicationContext(), LearnActivity.class)
                .putExtra("PAGE_NO", SharedPrefManager.getmInstance(getApplicationContext()).getString(Constants.bookCurrentPage, "1")));
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before comparing. The trailing
     * separator stops sibling prefixes from matching: for a base ".../QMA", an entry resolving to
     * ".../QMA2/a.mp3" fails, because it does not start with ".../QMA/".
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String base = directory.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Bridges DownloadService back to the book extraction. It keeps the requested name and needs
     * the activity's current mProgressDialog to exist.
     */
    public class DownloadReceiver extends ResultReceiver {
        String bookName;

        public DownloadReceiver(Handler handler, String bookName) {
            super(handler);
            this.bookName = bookName;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // progress update result code sent by DownloadService
            if (resultCode == DownloadService.UPDATE_PROGRESS) {
                // Exactly 100 is the only trigger for extraction. If the service stops reporting
                // before that, the dialog stays up.
                int progress = resultData.getInt("progress");
                mProgressDialog.setProgress(progress);
                if (progress == 100) {
                    mProgressDialog.dismiss();
                    // The download dialog is dismissed first, because UnZipTask.onPreExecute
                    // replaces mProgressDialog with its own dialog.
                    new UnZipTask(bookName).execute();
                }
            } else if (resultCode == DownloadService.DOWNLOAD_FAILED) {
                mProgressDialog.dismiss();
                Toast.makeText(ManagerActivity.this, "Something went wrong in downloading data, try again", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Extracts the downloaded book zip into <files dir>/<Constants.fileName>/ and, on success,
     * records the contents as downloaded and starts the default reciter's audio download.
     */
    private class UnZipTask extends AsyncTask<Void, Integer, Boolean> {
        String unzippedDirectoryPath;
        private int progress = 0;
        String bookName;

        public UnZipTask(String bookName) {
            this.bookName = bookName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(ManagerActivity.this);
            mProgressDialog.setMessage("Updating data");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected synchronized Boolean doInBackground(Void... voids) {
            // The zip name comes from Constants.bookZipNameZub, not from bookName, so it must
            // match the name DownloadService writes under the files directory.
            String zipPath = getFilesDir().getAbsolutePath() + "/" + Constants.bookZipNameZub;
            String unzipDirectoryPath = getFilesDir().getAbsolutePath() + "/" + Constants.fileName + "/";
            try {
                File unzipDirectory = new File(unzipDirectoryPath);
                if (!unzipDirectory.exists()) {
                    // mkdir creates only the last level. This is enough here because the parent is
                    // the app's files directory.
                    unzipDirectory.mkdir();
                }
                // The zip is opened once just to count entries for the dialog maximum and the
                // stored total, then closed. Extraction streams it a second time with
                // ZipInputStream.
                ZipFile zipfile = new ZipFile(zipPath);
                mProgressDialog.setMax(zipfile.size());
                // The entry count, directories included, is stored as a string: a zip with 40
                // entries stores "40". Only file entries advance the progress, so the bar can stop
                // short of its maximum.
                SharedPrefManager.getmInstance(ManagerActivity.this).setString(Constants.bookTotalPagesZub, String.valueOf(zipfile.size()));
                zipfile.close();
                ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
                ZipEntry zipEntry;
                try {
                    while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                        String filePath = unzipDirectoryPath + zipEntry.getName();
                        // Every entry is checked before anything is written. One escaping entry
                        // aborts the whole extraction with an IOException, which the outer catch
                        // turns into a false result.
                        if (!isInsideDirectory(unzipDirectory, new File(filePath))) {
                            throw new IOException("Zip entry outside target directory: " + zipEntry.getName());
                        }
                        // A directory is created only when it does not already exist.
                        // unzippedDirectoryPath ends up holding the last directory created.
                        if (zipEntry.isDirectory()) {
                            File folder = new File(filePath);
                            if (!folder.isDirectory()) {
                                folder.mkdirs();
                                unzippedDirectoryPath = folder.getAbsolutePath();
                                System.out.println("unzippedDirectoryPath: " + unzippedDirectoryPath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        } else {
                            //if the file is not directory then we will write it to a file
                            publishProgress(++progress);
                            // Passing false opens the file in overwrite mode, so re-extracting
                            // replaces earlier files instead of appending to them.
                            FileOutputStream fileOutputStream = new FileOutputStream(filePath, false);
                            // The buffered wrapper is left unclosed because closing it would close
                            // the shared zip stream. read returns -1 at the end of the current
                            // entry, not at the end of the zip.
                            BufferedInputStream bufferedInputStream = new BufferedInputStream(zipInputStream);
                            byte[] buffer = new byte[1024];
                            int count = 0;
                            try {
                                while ((count = bufferedInputStream.read(buffer)) != -1) {
                                    fileOutputStream.write(buffer, 0, count);
                                }
                                zipInputStream.closeEntry();
                            } finally {
                                fileOutputStream.close();
                            }
                        }
                    }
                } finally {
                    // The zip is closed and deleted on both success and failure. A failed
                    // extraction therefore needs a fresh download, and the later markers stay
                    // unset.
                    zipInputStream.close();
                    runOnUiThread(() -> {
                        File file = new File(zipPath);
                        file.delete();
                    });

                }
            } catch (final Exception ex) {
                Log.e("TAG", "Unzip exception", ex);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ManagerActivity.this, "Unzip exception: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
                return false;
            }
            return true;
        }

        @Override
        protected synchronized void onPostExecute(Boolean success) {
            mProgressDialog.dismiss();
            if (success) {
                // The directory path is built without a trailing separator, unlike the extraction
                // path used above.
                SharedPrefManager.getmInstance(ManagerActivity.this).setString(Constants.bookUnzippedDirectoryPathZub, getFilesDir() + "/" + Constants.fileName);
                SharedPrefManager.getmInstance(ManagerActivity.this).setBoolean(Constants.bookDownloadedZub, true);
                SharedPrefManager.getmInstance(ManagerActivity.this).setBoolean(Constants.isOnlineData, false);
                // Chains straight into the default reciter's audio. That download's extraction
                // finishes the activity, completing first-run setup.
                downloadAudio(Constants.Qari1ZipDownloadUrlZub, Constants.qari1, true);
            } else {
                Toast.makeText(ManagerActivity.this, "Something went wrong in unzipping data, try again", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the count of file entries written so far, starting at 1 for the first
            // file.
            Log.i("makemachine", "onProgressUpdate(): " + String.valueOf(values[0]));
            mProgressDialog.setProgress(values[0]);
        }
    }

    /**
     * Required by ItemsAdapter.OnMyOwnClickListener. Clicks delivered through this listener do
     * nothing.
     */
    @Override
    public void onMyClick(View view, int position) {

    }

    /**
     * Extracts <files dir>/<fileName>.zip into the shared <files dir>/QMA/ folder, used by every
     * audio pack. The pack's preference marker is written only after success.
     */
    private class AudioUnZipTask extends AsyncTask<Void, Integer, Boolean> {
        String unzippedDirectoryPath, fileDirectory;
        private int progress = 0;
        String fileName;
        boolean isQari;
        int pos;

        public AudioUnZipTask(String fileName, boolean isQari) {
            this.fileName = fileName;
            this.isQari = isQari;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(ManagerActivity.this);
            mProgressDialog.setMessage("Updating data");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected synchronized Boolean doInBackground(Void... voids) {
            // The zip's base name is the same string used as the preference key, so
            // DownloadService must save under that name for extraction to find it.
            String zipPath = getFilesDir().getAbsolutePath() + "/" + fileName + ".zip";
            String unzipDirectoryPath = getFilesDir().getAbsolutePath() + "/QMA/";
            try {
                File unzipDirectory = new File(unzipDirectoryPath);
                if (!unzipDirectory.exists()) {
                    unzipDirectory.mkdir();
                }
                ZipFile zipfile = new ZipFile(zipPath);
                // Only the entry count is used here. Unlike the book task, no total is stored.
                mProgressDialog.setMax(zipfile.size());
                zipfile.close();
                ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
                ZipEntry zipEntry;
                try {
                    while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                        String filePath = unzipDirectoryPath + zipEntry.getName();
                        // The same containment check as the book task. Because all packs share
                        // QMA/, it also stops one pack's entries from being written outside that
                        // folder.
                        if (!isInsideDirectory(unzipDirectory, new File(filePath))) {
                            throw new IOException("Zip entry outside target directory: " + zipEntry.getName());
                        }
                        if (zipEntry.isDirectory()) {
                            File folder = new File(filePath);
                            if (!folder.isDirectory()) {
                                folder.mkdirs();
                                unzippedDirectoryPath = folder.getAbsolutePath();
                                System.out.println("unzippedDirectoryPath: " + unzippedDirectoryPath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        } else {
                            //if the file is not directory then we will write it to a file
                            publishProgress(++progress);
                            // Files with the same entry name from another pack are overwritten,
                            // since every audio pack extracts into the same QMA/ folder.
                            FileOutputStream fileOutputStream = new FileOutputStream(filePath, false);
                            BufferedInputStream bufferedInputStream = new BufferedInputStream(zipInputStream);
                            byte[] buffer = new byte[1024];
                            int count = 0;
                            try {
                                while ((count = bufferedInputStream.read(buffer)) != -1) {
                                    fileOutputStream.write(buffer, 0, count);
                                }
                                zipInputStream.closeEntry();
                            } finally {
                                fileOutputStream.close();
                            }
                        }
                    }
                } finally {
                    // The downloaded zip is removed whether or not extraction succeeded, so a
                    // retry has to download it again.
                    zipInputStream.close();
                    runOnUiThread(() -> {
                        File file = new File(zipPath);
                        file.delete();
                    });

                }
            } catch (final Exception ex) {
                Log.e("TAG", "Unzip exception", ex);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ManagerActivity.this, "Unzip exception: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
                return false;
            }
            return true;
        }

        @Override
        protected synchronized void onPostExecute(Boolean success) {
            mProgressDialog.dismiss();
            if (success) {
                // isQari picks which lists to refresh. Non-reciter packs refresh both the word and
                // translation lists, because the flag does not tell them apart.
                if (isQari) {
                    adapter.notifyItemChanged(pos);
                    adapter.notifyDataSetChanged();
                    if (fileName.equals(Constants.qari1)) {
                        Toast.makeText(ManagerActivity.this, "Welcome", Toast.LENGTH_SHORT).show();
                        // finish only schedules closing, so the marker write after this branch
                        // still runs before the activity goes away.
                        finish();
                    }
                } else {
                    adapterWBW.notifyItemChanged(pos);
                    adapterWBW.notifyDataSetChanged();
                    adapterTrans.notifyItemChanged(pos);
                    adapterTrans.notifyDataSetChanged();
                }
                // This preference is written last, and only on success. It is the marker that
                // downloadAudio, work and the audio-mode buttons test for emptiness.
                SharedPrefManager.getmInstance(ManagerActivity.this).setString(fileName, getFilesDir() + "/QMA/" + fileName);
            } else {
                Toast.makeText(ManagerActivity.this, "Something went wrong in unzipping data, try again", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.i("makemachine", "onProgressUpdate(): " + String.valueOf(values[0]));
            // Progress is counted per file entry, the same way as in the book task.
            mProgressDialog.setProgress(values[0]);
        }
    }

    /**
     * Same progress protocol as DownloadReceiver, but it carries the pack name and isQari into
     * AudioUnZipTask instead of the book name.
     */
    public class AudioDownloadReceiver extends ResultReceiver {
        String fileName;
        boolean isQari;
        String fileDirectory;
        int pos;

        public AudioDownloadReceiver(Handler handler, String fileName, boolean isQari) {
            super(handler);
            this.fileName = fileName;
            this.isQari = isQari;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // progress update result code sent by DownloadService
            if (resultCode == DownloadService.UPDATE_PROGRESS) {
                int progress = resultData.getInt("progress");
                // The bar reflects the service's percentage. Reaching exactly 100 dismisses it,
                // and the unzip task then installs its own dialog.
                mProgressDialog.setProgress(progress);
                if (progress == 100) {
                    mProgressDialog.dismiss();
                    // A new task is built for each download, because an AsyncTask instance can
                    // execute only once.
                    new AudioUnZipTask(fileName, isQari).execute();
                }
            } else if (resultCode == DownloadService.DOWNLOAD_FAILED) {
                mProgressDialog.dismiss();
                Toast.makeText(ManagerActivity.this, "Something went wrong in downloading data, try again", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Applies the same offset to every side of each item, so two neighbours end up separated by
     * twice the offset. For example, 8px per side gives 16px between items in the row.
     */
    public static class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        private final int mItemOffset;

        ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            // getDimensionPixelSize converts the dimension resource to whole pixels for the
            // device's density.
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The whole rect is overwritten, so the zero offsets set by the super call have no
            // effect.
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }
}
