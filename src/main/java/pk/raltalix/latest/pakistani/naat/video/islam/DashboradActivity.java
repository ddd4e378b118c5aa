/*
 * Inflates the dashboard layout and wires its one button to start TrendingActivity; nothing calls
 * finish, so the dashboard stays under TrendingActivity on the back stack.
 */
package pk.raltalix.latest.pakistani.naat.video.islam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import pk.raltalix.latest.islamic.video.status.R;

/**
 * The screen after the splash when online. Its button opens TrendingActivity.
 */
public class DashboradActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which would otherwise find no trendingButton and make the
        // listener call throw.
        setContentView(R.layout.activity_dashborad);

        findViewById(R.id.trendingButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboradActivity.this, TrendingActivity.class));
            }
        });
    }
}
