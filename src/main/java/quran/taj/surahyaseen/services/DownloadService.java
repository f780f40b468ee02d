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
    public static final int DOWNLOAD_FAILED = 8345;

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
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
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
                // Sent once per read of up to 4096 bytes. Without a length header the length is
                // -1, so progress stays 0 until the end.
                resultData.putInt("progress" ,lenghtOfFile > 0 ? (int) (total * 100 / lenghtOfFile) : 0);
                receiver.send(UPDATE_PROGRESS, resultData);
            }

            output.flush();

            output.close();
            input.close();
            if (lenghtOfFile <= 0) {
                // The length was unknown, so 100 is sent once the whole stream is on disk.
                Bundle resultData = new Bundle();
                resultData.putInt("progress", 100);
                receiver.send(UPDATE_PROGRESS, resultData);
            }
        }  catch (IOException e) {
            e.printStackTrace();
            // The partial archive is removed and the receiver is told, so its dialog closes.
            deleteFile(bName + ".zip");
            receiver.send(DOWNLOAD_FAILED, null);
        }
    }
}
