/*
 * Streams one video whose URL arrives in the "video" extra and shows its "name". The user can also
 * save the video to the public Downloads folder and share the saved copy. The download button
 * enqueues a DownloadManager request under a file name guessed from the URL and stores the
 * returned id in downloadId. A receiver registered in onCreate and removed in onDestroy matches
 * completion broadcasts against that id and asks getDownloadStatus for the result. The share
 * button acts only once that file exists, passing it through a FileProvider URI.
 */
package pk.raltalix.latest.pakistani.naat.video.islam;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import pk.raltalix.latest.islamic.video.status.R;

public class TrendingStatus extends AppCompatActivity {
    TextView name;
    VideoView myvideoView;
    /**
     * Starts at 0 and is overwritten by each enqueue, so only the latest download started here
     * produces a toast.
     */
    private long downloadId;
    DownloadManager downloadManager;
    private AdView mAdView;
    /**
     * Loaded once in onCreate; nothing in this class loads it again after it is shown.
     */
    private InterstitialAd mInterstitialAd;
    private BroadcastReceiver receiver;
    private static final String TAG = TrendingStatus.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending_status);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                // filter intent
                long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (completedId == downloadId) {
                    if (getDownloadStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                        //Your Download successful
                        Toast.makeText(TrendingStatus.this, "Your Status Download Complete", Toast.LENGTH_SHORT).show();

                    } else {

                        Toast.makeText(TrendingStatus.this, "Not Downloading", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        };
        // Registered on the activity, so it must be unregistered in onDestroy to avoid leaking the
        // receiver.
        registerReceiver(receiver, filter);


        Bundle bundle = getIntent().getExtras();

        // Both extras are put there by TrendingAdapter's click handler.
        final String myvideo = bundle.getString("video");

        final String tname = bundle.getString("name");




        // Takes the name from the URL's last path segment; for example, ".../clips/dua.mp4" gives
        // "dua.mp4".
        final String file_name_video = URLUtil.guessFileName(myvideo,null, MimeTypeMap.getFileExtensionFromUrl(myvideo));


        // The same path the download request writes to, so exists() tells both buttons whether the
        // video is already saved.
        final File outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ "/" +  file_name_video);
        myvideoView =findViewById(R.id.videoView);
        Uri video_url = Uri.parse(myvideo);
        myvideoView.setVideoURI(video_url);
        MediaController controller=new MediaController(this);
        controller.setAnchorView(myvideoView);
        myvideoView.setMediaController(controller);
        // Plays straight from the URL; playback does not wait for or use the downloaded file.
        myvideoView.start();

        ((TextView) findViewById(R.id.statusname)).setText(tname);





        //download button

        Button downloadbtn = findViewById(R.id.downloadStatus);
        downloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is shown on every tap when loaded, whether or not a download follows.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                // A file with the same name blocks a new download; a second tap after completion
                // only shows this toast.
                if (outputFile.exists()){
                    Toast.makeText(TrendingStatus.this, "File Already Downloaded You Can Share", Toast.LENGTH_SHORT).show();
                }else
                {
                    downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(myvideo));
                    request.setTitle(tname);
                    // Lets the media scanner index the finished file so media apps can list it.
                    request.allowScanningByMediaScanner();

                    request.setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS, file_name_video);
                    // The system notification stays visible after the download finishes.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // enqueue returns at once; completion is reported later through the receiver
                    // registered above.
                    downloadId = downloadManager.enqueue(request);


                }
            }
        });

        //end of download button




        //start share intent

        Button shareIntent = findViewById(R.id.myshare);
        shareIntent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!outputFile.exists()) {

                    Toast.makeText(TrendingStatus.this, "Please Download File First", Toast.LENGTH_SHORT).show();



                } else {

                    // The authority must match the FileProvider declared for the app, or
                    // getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(TrendingStatus.this,"pk.raltalix.latest.islamic.video.status.provider",outputFile);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM,uri);
                    startActivity(Intent.createChooser(intent,""));

                }

            }

        });


        //end of share intent

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Requested on Android 6.0 and later when the permission is not granted and no
            // rationale is due, as on a first launch.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    /**
     * Queries DownloadManager for the row with downloadId and reads its COLUMN_STATUS. The finally
     * block closes the cursor even on the early return.
     */
    private int getDownloadStatus() {

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).query(query);
        try {
            if (c.moveToFirst()) {
                return c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            c.close();
        }

        // Returned when no row matches the id, for example for a removed download. Because it
        // differs from STATUS_SUCCESSFUL, the receiver shows "Not Downloading".
        return 1000;
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; called before super so no broadcast reaches a
        // destroyed screen.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
