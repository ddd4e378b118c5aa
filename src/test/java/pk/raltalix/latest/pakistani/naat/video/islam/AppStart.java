/*
 * Walks the app's screens in the order the app launches them, one screen per loop pass, and stops
 * at the first screen that starts nothing.
 */
package pk.raltalix.latest.pakistani.naat.video.islam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): plays the host's part on Robolectric. It starts the launcher activity, runs
 * the main looper, starts each activity that the app asks for, and prints what the screen shows.
 * Not named *Test, so the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity named in the manifest; if there is none this is null and the loop
        // never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives create, start and resume and makes the window visible, so isShown()
            // below reflects what the user would see.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("== " + screen.getSimpleName());
            print(activity.getWindow().getDecorView());
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                // Cleared so the next screen does not print the same toast again.
                ShadowToast.reset();
            }
            // Runs posted and delayed work, such as a splash timer, so that any screen it starts
            // is recorded before the check below.
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            // Takes the oldest activity this screen started; when it started none this is null and
            // the walk ends.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        // isShown() is false when this view or any parent is not VISIBLE, so hidden text such as a
        // GONE label is skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
