/*
 * Drives TrendingActivity against a JSON tree written to a temp file and named through the
 * firebase.database.file property, then checks list order, the progress bar, the error toast,
 * dropping the listener on destroy, and the intent a tapped card sends.
 */
package pk.raltalix.latest.pakistani.naat.video.islam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import pk.raltalix.latest.islamic.video.status.R;

/**
 * The h1000dp qualifier gives a tall screen so every card is laid out; otherwise
 * findViewHolderForAdapterPosition in card() could return null for lower positions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TrendingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startPicasso() {
        // Registers Picasso's provider so Picasso has a context when the adapter loads the card
        // images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void forgetDatabase() {
        // Cleared after each test so no test reads a file left named by an earlier one.
        System.clearProperty("firebase.database.file");
    }

    private void useDatabase(String json) throws Exception {
        // A new empty file per call, deleted with the folder after the test.
        File database = folder.newFile();
        Files.write(database.toPath(), json.getBytes("UTF-8"));
        System.setProperty("firebase.database.file", database.getPath());
    }

    private TrendingActivity open(String json) throws Exception {
        useDatabase(json);
        TrendingActivity activity = Robolectric.setupActivity(TrendingActivity.class);
        // The database read is posted to the main looper at the current time, so idling runs it
        // along with the list layout that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static String entry(String name) {
        return "{\"name\":\"" + name + "\",\"statusPic\":\"http://localhost/" + name + ".jpg\","
                + "\"videoUrl\":\"http://localhost/" + name + ".mp4\"}";
    }

    private static View card(TrendingActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.trendrecycler);
        // Throws NullPointerException when that position has no laid-out holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsChildrenLastFirstAndHidesProgress() throws Exception {
        // Keys b, a, c are read back in key order a, b, c (First, Second, Third), and the activity
        // lists them reversed, so the expected order is Third, Second, First.
        TrendingActivity activity = open("{\"IslamicVideo\":{\"b\":" + entry("Second") + ",\"a\":"
                + entry("First") + ",\"c\":" + entry("Third") + "}}");

        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.trendrecycler)).getAdapter().getItemCount());
        String[] expected = {"Third", "Second", "First"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) card(activity, i).findViewById(R.id.trendname)).getText().toString());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void unreadableDatabaseToastsAndKeepsProgress() throws Exception {
        // The text is not a JSON object, so the read calls onCancelled: the activity toasts and
        // leaves the progress bar up.
        TrendingActivity activity = open("not json");

        assertEquals("Opssss.....", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void leavingBeforeDataComesStopsListening() throws Exception {
        useDatabase("{\"IslamicVideo\":{\"a\":" + entry("First") + "}}");
        ActivityController<TrendingActivity> controller = Robolectric.buildActivity(TrendingActivity.class);
        // With the looper paused, the posted read stays pending through the whole
        // create-to-destroy run; it is dropped only if the activity removes its listener on the
        // way down, and then the adapter stays null.
        shadowOf(Looper.getMainLooper()).pause();
        controller.create().start().resume().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TrendingActivity activity = controller.get();

        assertNull(((RecyclerView) activity.findViewById(R.id.trendrecycler)).getAdapter());
    }

    @Test
    public void tapOnImageOpensVideoScreen() throws Exception {
        // Keys a, b read back as First, Second and are shown reversed, so position 0 is Second and
        // position 1 is First.
        TrendingActivity activity = open("{\"IslamicVideo\":{\"a\":" + entry("First") + ",\"b\":" + entry("Second") + "}}");

        card(activity, 1).findViewById(R.id.trendstatusimg).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrendingStatus.class.getName(), intent.getComponent().getClassName());
        assertEquals("First", intent.getStringExtra("name"));
        assertEquals("http://localhost/First.mp4", intent.getStringExtra("video"));
    }
}
