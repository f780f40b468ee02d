/*
 * Shows an animated splash screen and, when the animation ends, checks whether the local q_w_d
 * table holds any rows. If it is empty, a Volley request downloads a JSON array, an AsyncTask
 * inserts every object into SQLite inside one transaction, and the app then moves on. If the table
 * already has rows, it moves on directly. Moving on waits SPLASH_TIME_OUT, then opens
 * WelcomeActivity or MainActivity based on a shared-preference flag. Two dialogs are in play:
 * pDialog while the request is pending and progressDialog while rows are inserted.
 */
package quran.taj.surahyaseen.Activities;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import quran.taj.surahyaseen.DataBase.DatabaseHelper;
import quran.taj.surahyaseen.DataBase.SharedPrefManager;
import quran.taj.surahyaseen.R;
import quran.taj.surahyaseen.constants.Constants;

public class SplashActivity extends AppCompatActivity {
    Animation centerscale;
    /**
     * Delay in milliseconds before gotoMain starts the next screen, counted from the end of the
     * animation or from the end of insertion.
     */
    private static final int SPLASH_TIME_OUT = 1000;
    RelativeLayout relativeLayout;
    ProgressDialog pDialog;
    ProgressDialog progressDialog;
    /**
     * Shared by the row-count check in onAnimationEnd and by getQWDParsing, which opens the
     * writable database through it.
     */
    DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        db = new DatabaseHelper(this);

        changeStatusBarColor();


        relativeLayout = findViewById(R.id.layout_splash);
        centerscale = AnimationUtils.loadAnimation(this, R.anim.centerscale);
        relativeLayout.setAnimation(centerscale);
        // The count check is deferred to the end of the animation so the splash stays visible for
        // the whole animation before any dialog or navigation.
        centerscale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A count of zero or less means the word data has never been stored, so it is
                // downloaded; any positive count skips the network entirely.
                if (db.getQWDCount() <= 0) {
                    FetchQWD();
                } else {
                    gotoMain();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * this method to open next screen
     */
    private void gotoMain() {
        // A Handler built without a Looper binds to the calling thread's looper; both callers,
        // onAnimationEnd and onPostExecute, run on the main thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // The default true makes a missing key count as a first launch; this method only
                // reads the flag and never writes it.
                boolean first = SharedPrefManager.getmInstance(SplashActivity.this).getBoolean(Constants.FirstTimeOpened, true);
                if (first) {
                    Intent i = new Intent(SplashActivity.this, WelcomeActivity.class);
                    startActivity(i);
                    // finish removes the splash from the back stack, so pressing back on the next
                    // screen does not return here.
                    finish();
                } else {
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }

            }
        }, SPLASH_TIME_OUT);
    }


    /**
     * this method is to change color of status
     */
    void changeStatusBarColor() {
        Window window = getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.tcl_color));
        }
    }

    /**
     * this method is to show progress dialog
     */
    private void showpD() {
        pDialog = new ProgressDialog(SplashActivity.this);
        pDialog.setTitle("Connecting Server...");
        pDialog.setMessage("Waiting for Server Response...");
        // Not cancelable, so the user cannot dismiss it while the request is still pending.
        pDialog.setCancelable(false);
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * this method is to hide progress dialog
     */
    private void hidepD() {
        // Precondition: showpD must have run first, otherwise pDialog is still null.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * this method is to show progress dialog
     */
    private void showpDialog() {
        progressDialog = new ProgressDialog(SplashActivity.this);
        // getQWDParsing later resets the maximum to the number of downloaded objects.
        progressDialog.setMax(100);
        progressDialog.setMessage("Updating DataBase...");
        progressDialog.setTitle("Downloading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);

        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * this method is to hide progress dialog
     */
    private void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }


    /**
     * this method is to fetch qwd data from server via json
     */
    private void FetchQWD() {
        showpD();
        // Replaces the message that showpD has just set.
        pDialog.setMessage("Waiting for Data Response...");
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Constants.QWD_LINK, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                hidepD();
                // The array goes in through the constructor, and execute gets no arguments, so
                // doInBackground reads the field rather than its varargs.
                new myQWDParser(getApplicationContext(), response).execute();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a toast is shown and the dialog hidden; nothing retries or
                // navigates, so the splash screen stays open.
                Toast.makeText(getApplicationContext(), "Connection Problem: Try Again" + " " + error.getMessage(), Toast.LENGTH_LONG).show();
                hidepD();
            }
        });
        Volley.newRequestQueue(this).add(arrayRequest);
    }

    /**
     * onPreExecute shows the progress bar on the main thread, doInBackground inserts the rows off
     * it, and onPostExecute schedules navigation and hides the bar.
     */
    private class myQWDParser extends AsyncTask<JSONArray, String, String> {

        private final JSONArray array;

        myQWDParser(Context context, JSONArray array) {
            this.array = array;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showpDialog();
        }

        @Override
        protected String doInBackground(JSONArray... strings) {

            getQWDParsing(array);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Runs even when parsing hit a JSONException, because getQWDParsing catches that
                // itself; the screen change happens SPLASH_TIME_OUT later.
                gotoMain();
            } catch (Exception e) {

            }
            // The bar is hidden at once, while navigation is still waiting on the Handler delay.
            hidepDialog();
        }
    }

    /**
     * this method is to submit parsed qwd data to sqlite db
     */
    private void getQWDParsing(JSONArray arrayRequest) {
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        try {
            // Progress is set to index i before each insert, so with 500 objects the maximum is
            // 500 and the last value shown is 499.
            progressDialog.setMax(arrayRequest.length());

            sqLiteDatabase.beginTransaction();
            // One ContentValues is reused, and every key is written on each pass, so no value
            // carries over from the previous object.
            ContentValues values = new ContentValues();
            for (int i = 0; i < arrayRequest.length(); i++) {
                progressDialog.setProgress(i);
                JSONObject jsonObject = (JSONObject) arrayRequest.get(i);
                values.put("Optical_Id", jsonObject.getString("Optical_Id"));
                values.put("WORDBYWORD", jsonObject.getString("WORDBYWORD"));
                values.put("Verses", jsonObject.getString("Verses"));
                values.put("soora", jsonObject.getString("soora"));
                values.put("paara", jsonObject.getString("paara"));
                values.put("width", jsonObject.getString("width"));
                values.put("height", jsonObject.getString("height"));
                values.put("x_axis", jsonObject.getString("x_axis"));
                values.put("y_axis", jsonObject.getString("y_axis"));
                values.put("box_no", jsonObject.getString("box_no"));
                values.put("page_id", jsonObject.getString("page_id"));
                values.put("ayat_id", jsonObject.getString("ayat_id"));
                // item_id is filled from the same ayat_id field as the line above.
                values.put("item_id", jsonObject.getString("ayat_id"));
                // insert returns -1 on a failed row instead of throwing, so that row is skipped
                // and the loop continues.
                sqLiteDatabase.insert("q_w_d", null, values);
            }

            // The commit is marked only after every object has been read; a JSONException jumps
            // past it to the catch.
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.close();
        } catch (JSONException e) {
            e.printStackTrace();
            // The transaction is ended without being marked successful, so no row is kept and
            // the next start fetches the word data again.
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.close();
            // getQWDParsing is called from doInBackground, and a Toast cannot be made on that
            // background thread, so it is shown through runOnUiThread.
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show());
        }


    }
}
