/*
 * Opens TrendingStatus with a name and a video URL and checks what it shows, its storage
 * permission request, the download handed to DownloadManager with its completion broadcast, and
 * sharing the saved file through a content URI.
 */
package pk.raltalix.latest.pakistani.naat.video.islam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import pk.raltalix.latest.islamic.video.status.R;

@RunWith(RobolectricTestRunner.class)
public class VideoScreenTest {
    /**
     * The last path segment, abc.mp4, is the file name the download is expected to get.
     */
    private static final String VIDEO = "http://localhost/clips/abc.mp4";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Downloads/abc.mp4 under the temp folder: tests create it to stand for a finished download,
     * or compare it with a request's destination.
     */
    private File downloaded;

    @Before
    public void putDownloadsUnderExternalStorage() {
        // Both roots point at the temp folder, so the public Downloads directory the activity uses
        // resolves inside it.
        ShadowEnvironment.setExternalStorageDirectory(folder.getRoot().toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(folder.getRoot().toPath());
        downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "abc.mp4");
    }

    private TrendingStatus open() {
        Intent intent = new Intent().putExtra("name", "Naat").putExtra("video", VIDEO);
        // setup() runs onCreate through onResume, which sets the name, starts the video and
        // requests the permission.
        return Robolectric.buildActivity(TrendingStatus.class, intent).setup().get();
    }

    @Test
    public void showsNamePlaysVideoAndAsksForStorage() {
        TrendingStatus activity = open();

        assertEquals("Naat", ((TextView) activity.findViewById(R.id.statusname)).getText().toString());
        // Reads the activity's myvideoView field directly, so that field must stay visible to this
        // package.
        assertEquals(VIDEO, shadowOf(activity.myvideoView).getVideoURIString());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void withoutFileShareAsksForDownloadAndDownloadIsEnqueuedAndReported() {
        TrendingStatus activity = open();
        // Clicking share before the file exists only toasts and starts nothing.
        activity.findViewById(R.id.myshare).performClick();
        assertEquals("Please Download File First", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.downloadStatus).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request is enqueued by one click.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(Uri.parse(VIDEO), shadowOf(request).getUri());
        assertEquals("Naat", shadowOf(request).getTitle());
        // The destination is Downloads plus the URL's last segment.
        assertEquals(Uri.fromFile(downloaded), shadowOf(request).getDestination());

        ShadowToast.reset();
        // Id 1 does not match the enqueued request, so no toast; id 0 does, and the toast then
        // follows the request's status: successful gives the completion text, failed gives Not
        // Downloading.
        complete(activity, 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        complete(activity, 0);
        assertEquals("Your Status Download Complete", ShadowToast.getTextOfLatestToast());
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        complete(activity, 0);
        assertEquals("Not Downloading", ShadowToast.getTextOfLatestToast());
    }

    private static void complete(Context context, long id) {
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Broadcasts reach receivers through the main looper, so idling makes the receiver run
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withFileDownloadSaysSoAndShareSendsContentUri() throws Exception {
        // Made before the activity opens, so the activity finds the file when the buttons are
        // clicked.
        downloaded.getParentFile().mkdirs();
        downloaded.createNewFile();
        TrendingStatus activity = open();

        activity.findViewById(R.id.downloadStatus).performClick();
        assertEquals("File Already Downloaded You Can Share", ShadowToast.getTextOfLatestToast());
        // With the file present the click enqueues nothing.
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());

        activity.findViewById(R.id.myshare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The URI is a content URI under this authority rather than a file URI, so the authority
        // has to match a provider the app declares.
        assertEquals("pk.raltalix.latest.islamic.video.status.provider", stream.getAuthority());
    }
}
