/*
 * Shows a scrolling list of video entries read from the "IslamicVideo" node of the Firebase
 * Realtime Database, plus a banner ad. In onCreate, a value listener turns each child snapshot
 * into a trendingStatusClass and reverses the list. It then hands the list to a new
 * TrendingAdapter and hides the progress spinner. The reference and trendlistener fields are
 * shared with onDestroy, which detaches that same listener.
 */
package pk.raltalix.latest.pakistani.naat.video.islam;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

import pk.raltalix.latest.islamic.video.status.R;

public class TrendingActivity extends AppCompatActivity {
    ProgressBar progressBar;
    RecyclerView recyclerView;
    DatabaseReference reference;
    /**
     * Filled and cleared by the listener; the adapter is given this same list object.
     */
    ArrayList<trendingStatusClass> trendlist;
    TrendingAdapter trendadapter;
    /**
     * Stored so onDestroy can remove exactly the listener that was added.
     */
    ValueEventListener trendlistener;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending);
        progressBar=findViewById(R.id.progressBar);


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        recyclerView = findViewById(R.id.trendrecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        trendlist = new ArrayList<>();
        reference = FirebaseDatabase.getInstance().getReference().child("IslamicVideo");


        // This listener stays attached until the screen is destroyed, so onDataChange runs once with
        // the current data and again after every change under the node.
        trendlistener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // the listener fires again on every change, so rebuild the list from scratch
                trendlist.clear();
                for (DataSnapshot childSnapshot :dataSnapshot.getChildren())
                {
                    // Firebase maps each child's keys onto trendingStatusClass through its
                    // no-argument constructor and setters.
                    trendlist.add(childSnapshot.getValue(trendingStatusClass.class));
                }
                // Turns the order the database returns around; children A, B, C are shown as C, B,
                // A.
                Collections.reverse(trendlist);

                // A new adapter on each change makes the view redraw from the rebuilt list.
                trendadapter=new TrendingAdapter(TrendingActivity.this,trendlist);
                recyclerView.setAdapter(trendadapter);
                // The spinner is hidden only after data arrives; if onCancelled fires instead, it
                // stays visible.
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(TrendingActivity.this, "Opssss.....", Toast.LENGTH_SHORT).show();

            }
        });


    }

    @Override
    protected void onDestroy() {
        // Detached before super so no later change calls into views of a destroyed screen.
        reference.removeEventListener(trendlistener);
        super.onDestroy();
    }
}
