/*
 * Inflates the offline layout and nothing more: no listeners, no checks, and no way onward but the
 * back key.
 */
package pk.raltalix.latest.pakistani.naat.video.islam;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import pk.raltalix.latest.islamic.video.status.R;

/**
 * Shown by WelcomeActivity when no network is connected. It only says that the internet is not
 * available.
 */
public class InternetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);
    }
}
