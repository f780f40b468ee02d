package quran.taj.surahyaseen.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import quran.taj.surahyaseen.constants.Constants;

public class DownloadService extends IntentService{
    public static final int UPDATE_PROGRESS = 8344;

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * Runs on the IntentService worker thread, one queued intent at a time; reads extras
     * BOOOK_NAME, url and receiver.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        String bName  = intent.getStringExtra(Constants.BOOOK_NAME);
        String urlToDownload = intent.getStringExtra("url");
        ResultReceiver receiver = (ResultReceiver) intent.getParcelableExtra("receiver");
        try {
            URL url = new URL(urlToDownload);
            URLConnection connection = url.openConnection();
            connection.connect();
            // getting file length
            int lenghtOfFile = connection.getContentLength();

            InputStream input = new BufferedInputStream(connection.getInputStream());

            // Saved in app-private storage as bName + ".zip"; MODE_PRIVATE replaces any existing
            // file.
            FileOutputStream output = openFileOutput(bName+".zip", MODE_PRIVATE);

            byte data[] = new byte[4096];

            long total = 0;

            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // Written before the progress is sent, so at 100 the whole file is on disk.
                output.write(data, 0, count);

                Bundle resultData = new Bundle();
                // total is long, so total * 100 cannot overflow; 2048 of 8192 bytes reports 25.
                // Sent once per read of up to 4096 bytes.
                resultData.putInt("progress" ,(int) (total * 100 / lenghtOfFile));
                receiver.send(UPDATE_PROGRESS, resultData);
            }

            output.flush();

            output.close();
            input.close();
        }  catch (IOException e) {
            e.printStackTrace();
        }
    }
}
