/*
 * Binds trendingStatusClass entries to card rows, showing each entry's name as text and its
 * statusPic URL as an image loaded by Picasso. Tapping the image opens TrendingStatus with the
 * entry's name and video URL under the "name" and "video" extras. TrendingStatus reads them back
 * by those keys.
 */
package pk.raltalix.latest.pakistani.naat.video.islam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pk.raltalix.latest.islamic.video.status.R;

public class TrendingAdapter extends RecyclerView.Adapter<TrendingAdapter.TrendViewHolder> {

    /**
     * The caller's list is stored as given, so its size is what getItemCount reports.
     */
    ArrayList<trendingStatusClass> trendarry;
    Context trendcontext;

    public TrendingAdapter(Context trendcontext, ArrayList<trendingStatusClass> trendarry) {

        this.trendcontext = trendcontext;
        this.trendarry = trendarry;

    }


    @NonNull
    @Override
    public TrendViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return new TrendViewHolder(LayoutInflater.from(trendcontext).inflate(R.layout.trendingcardview, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TrendViewHolder trendViewHolder, final int position) {

        trendViewHolder.trendname.setText(trendarry.get(position).getName());
        // Picasso loads the picture asynchronously; a recycled ImageView gets the new request in
        // place of the old one.
        Picasso.get().load(trendarry.get(position).getStatusPic()).into(trendViewHolder.trendimg);

        trendViewHolder.trendimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The entry is read again at click time, using the position captured when this row
                // was bound.
                final String name = trendarry.get(position).getName();
                final String video = trendarry.get(position).getVideoUrl();

                // The keys "name" and "video" must match those read in TrendingStatus.onCreate.
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                bundle.putString("video", video);
                Intent intent = new Intent(trendcontext, TrendingStatus.class);
                intent.putExtras(bundle);
                trendcontext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return trendarry.size();
    }

    /**
     * Looks up the row's image and text views once per inflated row so binding does not search the
     * view tree again.
     */
    class TrendViewHolder extends RecyclerView.ViewHolder {

        ImageView trendimg;
        TextView trendname;

        public TrendViewHolder(@NonNull View itemView) {
            super(itemView);

            trendimg = itemView.findViewById(R.id.trendstatusimg);
            trendname = itemView.findViewById(R.id.trendname);

        }
    }
}
