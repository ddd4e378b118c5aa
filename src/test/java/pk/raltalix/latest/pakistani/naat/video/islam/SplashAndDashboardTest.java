/*
 * Checks that the splash screen picks its next screen from connectivity, shows a matching toast
 * and hands off after exactly 2500 ms, and that the dashboard's button opens the trending list.
 */
package pk.raltalix.latest.pakistani.naat.video.islam;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pk.raltalix.latest.islamic.video.status.R;

@RunWith(RobolectricTestRunner.class)
public class SplashAndDashboardTest {

    /**
     * Only create() is run, so the toast checked next has to be shown from WelcomeActivity's
     * onCreate.
     */
    private void assertSplashOpens(Class<? extends Activity> next, String toast) {
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());

        // Worked timing: at 2499 ms nothing has started and the splash is still alive; one more
        // millisecond, 2500 in all, starts the next screen and finishes the splash.
        ShadowLooper.idleMainLooper(2499, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertEquals(next.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashOpensInternetActivity() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info is how the offline case is produced.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertSplashOpens(InternetActivity.class, "Internet is not Avialable");
    }

    @Test
    public void onlineSplashOpensDashboard() {
        // No setup: Robolectric's connectivity shadow reports a connected network by default.
        assertSplashOpens(DashboradActivity.class, "Internet Avialable");
    }

    @Test
    public void dashboardButtonOpensTrending() {
        Activity dashboard = Robolectric.setupActivity(DashboradActivity.class);
        dashboard.findViewById(R.id.trendingButton).performClick();
        assertEquals(TrendingActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
