/*
 * Splash screen that initializes Mobile Ads, starts loading an interstitial and checks
 * connectivity once. After a 2.5-second delay it opens InternetActivity when offline or
 * DashboradActivity when online, and finishes itself either way. Both delayed jumps are posted on
 * the shared handler field, so onDestroy can cancel whichever one is still pending. On the online
 * path, the interstitial is shown if it is ready, or as soon as it loads.
 */
package pk.raltalix.latest.pakistani.naat.video.islam;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import pk.raltalix.latest.islamic.video.status.R;

public class WelcomeActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    /**
     * Owns the single pending delayed jump that onDestroy removes.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);


        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        // Connectivity is checked only here; a network change during the delay does not switch the
        // destination.
        if (!isNetworkStatusAvialable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Internet is not Avialable", Toast.LENGTH_SHORT).show();
            // 2500 ms lets the toast be read before the screen changes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Intent i = new Intent(WelcomeActivity.this, InternetActivity.class);
                    startActivity(i);
                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    finish();

                }
            }, 2500);

        } else {

            Toast.makeText(getApplicationContext(), "Internet Avialable", Toast.LENGTH_SHORT).show();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // An ad that loaded during the delay is shown now; onAdLoaded fires only for a
                    // load that finishes after this listener is set. That ad is then shown over the
                    // dashboard, even after this activity has finished.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        }
                    });
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    // The dashboard starts right after any ad is shown, so the ad appears above
                    // it.
                    Intent i = new Intent(WelcomeActivity.this, DashboradActivity.class);
                    startActivity(i);
                    finish();

                }
            }, 2500);

        }


    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends cancels the pending screen change.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Returns true only when a ConnectivityManager exists, it reports an active network, and that
     * network is connected. Every other case, including no active network, gives false.
     */
    public static boolean isNetworkStatusAvialable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfos = connectivityManager.getActiveNetworkInfo();
            if (netInfos != null)
                if (netInfos.isConnected())
                    return true;
        }
        return false;
    }
}
